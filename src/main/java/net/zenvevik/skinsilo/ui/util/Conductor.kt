package net.zenvevik.skinsilo.ui.util

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler

/**
 * Milliseconds, used for both the push and the pop change handlers.
 */
const val TRANSITION_DURATION = 150L

/**
 * Add a [Controller] to this [Router] with transitions from right to left.
 */
fun Router.push(controller: Controller, animated: Boolean = true, tag: String = "") {
    if (animated) {
        pushController(
            RouterTransaction.with(controller).tag(tag)
                .pushChangeHandler(HorizontalChangeHandler(TRANSITION_DURATION))
                .popChangeHandler(HorizontalChangeHandler(TRANSITION_DURATION))
        )
    } else {
        pushController(RouterTransaction.with(controller).tag(tag))
    }
}

/**
 * Add a [Controller] to this [Router] with transitions from right to left.
 * If a [Controller] with the same [tag] already exists, it is removed before the new one is pushed.
 */
fun Router.pushSingleInstance(controller: Controller, animated: Boolean = true, tag: String) {
    // The same transaction is used by every branch below, so its tag and handlers apply whichever
    // path runs.
    with(if (animated) {
        RouterTransaction.with(controller).tag(tag)
            .pushChangeHandler(HorizontalChangeHandler(TRANSITION_DURATION))
            .popChangeHandler(HorizontalChangeHandler(TRANSITION_DURATION))
    } else {
        RouterTransaction.with(controller).tag(tag)
    }) {
        val newBackstack = backstack
        // Read before removeAll, which may change the last entry. An empty backstack gives null
        // here, which compares as false.
        val isLastInBackstack = newBackstack.lastOrNull()?.tag().equals(tag)
        // Matches by tag only, so every entry with this tag is removed, not just the first.
        if (newBackstack.removeAll { it.tag() == tag }) {
            //  We have another instance of "controller" in the backstack, so we remove it.
            //  There are two cases:
            if (isLastInBackstack) {
                //  1. The old instance was on top. Append the new instance and set the
                //       backstack directly, without a change handler.
                newBackstack.add(this)
                setBackstack(newBackstack, null)
            } else {
                //  2. The old instance is not on top. We should replace the backstack and push the
                //       new instance.
                setBackstack(newBackstack, null)
                // Setting the backstack without a handler drops the old instance silently; only
                // the new one is animated in.
                pushController(this)
            }
        } else {
            //  If returned false, there was no backstack change for "controller". We can just push normally.
            pushController(this)
        }
    }
}

/**
 * Add a [Controller] to this [Router] with a fade transition.
 */
fun Router.fadeIn(controller: Controller, animated: Boolean = true, tag: String = "") {
    if (animated) {
        pushController(
            RouterTransaction.with(controller).tag(tag)
                .pushChangeHandler(FadeChangeHandler(TRANSITION_DURATION))
                .popChangeHandler(FadeChangeHandler(TRANSITION_DURATION))
        )
    } else {
        pushController(RouterTransaction.with(controller).tag(tag))
    }
}

/**
 * Replace top [Controller] with a new [Controller]
 */
fun Router.replace(controller: Controller, animated: Boolean = true) {
    // No tag is set here, so pushSingleInstance cannot later find this controller by tag.
    if (animated) {
        replaceTopController(
            RouterTransaction.with(controller)
                .popChangeHandler(HorizontalChangeHandler(TRANSITION_DURATION))
                .pushChangeHandler(HorizontalChangeHandler(TRANSITION_DURATION))
        )
    } else {
        replaceTopController(RouterTransaction.with(controller))
    }
}
