package net.zenvevik.skinsilo

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import net.zenvevik.skinsilo.ui.auth.AuthActivity
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start: Android starts the manifest's launcher activity, here under Robolectric and
 * against the stand-in server, and the screen that comes up is printed and drawn to
 * target/start.png. With -Dstart.user=<name> that user first signs in through the login screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Start : AppTest() {

    @Test
    fun start() {
        val name = System.getProperty("start.user")
        val screen = if (name == null) launch().next(AuthActivity::class.java) else signIn(name)
        settle()
        show(screen)
    }

    private fun show(screen: Activity) {
        val root = screen.window.decorView
        println("${screen.javaClass.simpleName}:")
        print(root, "  ")
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: target/start.png")
    }

    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id > 0) view.resources.getResourceEntryName(view.id) else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.simpleName} $id$text")
        (view as? ViewGroup)?.run { (0 until childCount).forEach { print(getChildAt(it), "$indent  ") } }
    }
}
