import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dalviren.mathfunland.MainActivity
import com.dalviren.mathfunland.TestApp
import com.dalviren.mathfunland.mNavController
import com.dalviren.mathfunland.signIn
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The launcher: starts MainActivity as Robolectric hosts it, with empty storage, prints the texts
 * on the screen and writes target/screen.png.
 *   mvn -B test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false [-Dsignin=CODE] [-Droute=ROUTE]
 * -Dsignin signs in (playing WeChat's part with CODE) against the server replacement;
 * -Droute then opens that route (my, wallet, withDraw, withDrawRecord, feedback).
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // Touched before sign-in so the server object exists when sign-in runs.
        TestApp.server
        System.getProperty("signin")?.let { rule.signIn(it) }
        System.getProperty("route")?.let { route -> rule.runOnUiThread { mNavController.navigate(route) } }
        // Idle, a 500 ms pause, then idle again, so work scheduled after the first idle point also
        // finishes before texts are read.
        rule.waitForIdle()
        Thread.sleep(500)
        rule.waitForIdle()
        val texts = mutableListOf<String>()
        fun collect(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach(::collect)
        }
        // Roots of all windows are walked, so dialog texts are listed too. The unmerged tree lists
        // child texts one by one.
        rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::collect)
        println("SCREEN: " + texts.joinToString(" | "))
        // Views are drawn on the UI thread.
        rule.runOnUiThread { picture(File("target/screen.png")) }
        println("SCREEN: picture written to target/screen.png")
    }

    // Draws the activity and every window above it (dialogs, centred) into one PNG.
    private fun picture(file: File) {
        val root = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // WindowManagerGlobal's private mViews list is read by reflection to reach windows besides
        // the activity's own.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        // Every window not of the base application type counts as a dialog.
        val dialogs = views.filter { (it.layoutParams as WindowManager.LayoutParams).type != TYPE_BASE_APPLICATION }
        // The root is drawn first, so dialogs paint over it. Hidden or zero-width windows are
        // skipped.
        for (view in listOf(root) + dialogs.filter { it.isShown && it.width > 0 }) {
            canvas.save()
            if (view !== root) {
                // Dims what is drawn so far, then centres the dialog: a 1080-wide root and an
                // 800-wide dialog give an x offset of 140.
                canvas.drawColor(0x66000000)
                canvas.translate((root.width - view.width) / 2f, (root.height - view.height) / 2f)
            }
            view.draw(canvas)
            canvas.restore()
        }
        // PNG is lossless, so the quality value 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
