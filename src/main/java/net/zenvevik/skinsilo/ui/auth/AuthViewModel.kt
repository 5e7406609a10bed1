/*
 * Empty view model that gives AuthActivity the type its base class requires.
 */
package net.zenvevik.skinsilo.ui.auth

import net.zenvevik.skinsilo.ui.base.BaseViewModel

class AuthViewModel : BaseViewModel()
