/*
 * A BaseViewModel subclass that adds no members of its own.
 */
package net.zenvevik.skinsilo.ui.util

import net.zenvevik.skinsilo.ui.base.BaseViewModel

class NoViewModel : BaseViewModel()
