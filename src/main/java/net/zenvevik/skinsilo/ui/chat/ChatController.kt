/*
 * Chat screen controller. The toolbar and the profile header hide the keyboard before opening the
 * drawer or fading in the profile. The send button passes the typed text to the view model, at
 * most once per two seconds. When the view model emits READY, the list scrolls to its last
 * message.
 */
package net.zenvevik.skinsilo.ui.chat

import android.text.Editable
import android.view.View

import io.fabric.sdk.android.services.common.SystemCurrentTimeProvider

import net.zenvevik.skinsilo.R
import net.zenvevik.skinsilo.databinding.ControllerChatBinding
import net.zenvevik.skinsilo.ui.TAG_PROFILE
import net.zenvevik.skinsilo.ui.base.BaseController
import net.zenvevik.skinsilo.ui.base.READY
import net.zenvevik.skinsilo.ui.profile.ProfileController
import net.zenvevik.skinsilo.ui.util.fadeIn
import net.zenvevik.skinsilo.ui.util.hideKeyboard

class ChatController : BaseController<ControllerChatBinding, ChatViewModel>() {

    override fun onSelectLayout(): Int = R.layout.controller_chat

    private val TIMEOUT = 2000
    private var lastSend: Long = 0
    private val systemCurrentTimeProvider = SystemCurrentTimeProvider()

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        binding.toolbar.setNavigationOnClickListener {
            activity?.hideKeyboard(view)
            navDelegate?.openDrawer()
        }

        binding.profileContainer?.root?.setOnClickListener {
            activity?.hideKeyboard(view)
            router.fadeIn(ProfileController(), false, TAG_PROFILE)
        }


        binding.btnSend.setOnClickListener {
            // A message is sent only if more than TIMEOUT ms have passed since the last send and
            // the field is not empty. For example, after a send at 10000, clicks do nothing until
            // 12001.
            if (systemCurrentTimeProvider.currentTimeMillis > (lastSend + TIMEOUT) && binding.etNewMessage.value != "") {
                lastSend = systemCurrentTimeProvider.currentTimeMillis
                viewModel.sendMessage(binding.etNewMessage.value!!)
                binding.etNewMessage.setText(Editable.Factory().newEditable(""))
            }
        }

    }

    override fun onViewModelEvent(what: Int, payload: Any?) {
        when (what) {
            // size - 1 is the index of the last message; with an empty history it is -1.
            READY -> binding.recycler.scrollToPosition(viewModel.chatHistory.size - 1)
        }
    }

    override fun onDestroyView(view: View) {
        // The keyboard is hidden before super tears down the view.
        activity?.hideKeyboard(view)
        super.onDestroyView(view)
    }
}
