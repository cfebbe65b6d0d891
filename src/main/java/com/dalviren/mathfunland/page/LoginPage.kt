/*
 * Builds the login screen and decides on entry whether to show the first-launch PPDialog or
 * possibly move on to the "sp" route. Two remembered flags drive it: isFirstOpenAPP chooses
 * between the dialog and the route check, and isChecked gates the login button and sets the
 * agreement icon. Both flags start false and are loaded once from stored values after the first
 * composition. The agreement checkbox writes every toggle back through setIsAgreeYszc, so the
 * stored value and isChecked change together. A lifecycle observer is attached for as long as the
 * page stays composed.
 */
package com.dalviren.mathfunland.page

import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalviren.mathfunland.MainActivity
import com.dalviren.mathfunland.R
import com.dalviren.mathfunland.ext.debouncedClickable
import com.dalviren.mathfunland.gg.utils.TTAdManagerUtil
import com.dalviren.mathfunland.mNavController
import com.dalviren.mathfunland.pp.PPDialog
import com.dalviren.mathfunland.pp.YhxyActivity
import com.dalviren.mathfunland.pp.YszcActivity
import com.dalviren.mathfunland.vm.checkTokenIsNew
import com.dalviren.mathfunland.vm.getIsAgreeYszc
import com.dalviren.mathfunland.vm.getIsFirstOpenApp
import com.dalviren.mathfunland.vm.setIsAgreeYszc
import com.dalviren.mathfunland.vm.setIsFirstOpenApp
import com.dalviren.mathfunland.wxapi.WXEntryActivity

/**
 * The opt-in is needed for the FlowRow used in the agreement line.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun LoginPage() {
    val context = LocalContext.current
    // Both flags default to false until the LaunchedEffect below replaces them with stored values.
    var isFirstOpenAPP by remember { mutableStateOf(false) }
    var isChecked by remember { mutableStateOf(false) }

    // Keyed on Unit, so the stored values are read once each time LoginPage enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        isFirstOpenAPP = getIsFirstOpenApp(context)
        isChecked = getIsAgreeYszc(context)
    }
    // The dialog shows only while isFirstOpenAPP is true, and only onDismiss sets it back to
    // false. onAgree stores the first-open state and runs TTAdManagerUtil.init, but leaves the
    // dialog up.
    if (isFirstOpenAPP) {
        PPDialog(
            onDismiss = {
                isFirstOpenAPP = false
            }, onReject = {
                (context as MainActivity).finish()
            }, onAgree = {
                setIsFirstOpenApp(context)
                TTAdManagerUtil.init(context)
            }, onLinkClick = {
                if (it == "service_agreement") {
                    // onLinkClick opens YhxyActivity only for the key "service_agreement". Any
                    // other key opens YszcActivity.
                    context.startActivity(Intent(context, YhxyActivity::class.java))
                } else {
                    context.startActivity(Intent(context, YszcActivity::class.java))
                }
            }
        )
    } else {
        // isFirstOpenAPP starts false, so the first composition reaches this check before the
        // stored flag is loaded. checkTokenIsNew is called again on each recomposition that takes
        // this branch.
        if (checkTokenIsNew(context)) {
            // The navigation is launched once while this branch stays composed. If the branch is
            // left and re-entered, it launches again.
            LaunchedEffect(Unit) { mNavController.navigate("sp") }
        }
    }


    //监听生命周期
    val owner = LocalLifecycleOwner.current
    // Keyed on owner, so a new owner removes the old observer and attaches a fresh one.
    DisposableEffect(owner) {
        val observer = LoginResumeObserver(context)
        owner.lifecycle.addObserver(observer)
        // The last expression must be the DisposableEffectResult. Compose runs it when the owner
        // changes or the page leaves composition.
        LoginObserverDisposal(owner, observer)
    }

    // The background image is drawn first and stretched with FillBounds to fill the Box. The
    // Column is then layered on top of it.
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(R.drawable.bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The spacer weights 1, 2 and 1 split the leftover height. For example, with 400dp
            // left over they get 100dp, 200dp and 100dp, which puts the logo near the top quarter.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(R.drawable.logo),
                contentDescription = null,
                modifier = Modifier
                    .size(128.dp)
                    .clip(CircleShape)
            )

            // center
            Spacer(modifier = Modifier.weight(2f))

            // Modifier order matters here. The background and the click area are applied before
            // padding, so the 10dp padding is both green and clickable.
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .background(
                        Color(android.graphics.Color.rgb(105, 219, 124)),
                        shape = RoundedCornerShape(10.dp)
                    )
                    .debouncedClickable {
                        // Login goes ahead only once the agreement box is ticked. Otherwise a
                        // short toast asks the user to read and agree to both documents first.
                        if (!isChecked) {
                            Toast.makeText(
                                context, "请先阅读并同意《用户协议》、《隐私政策》", Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            context.startActivity(Intent(context, WXEntryActivity::class.java))
                        }
                    }
                    .padding(10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.wx),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                )
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = "微信登录", color = Color.White, fontSize = 18.sp
                )
            }
            Spacer(modifier = Modifier.height(20.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(20.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon follows isChecked. A tap flips the flag and saves the new value at
                // once, so it is restored on the next visit.
                Image(
                    painter = painterResource(if (isChecked) R.drawable.outline_check_circle_24 else R.drawable.outline_circle_24),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable {
                            isChecked = !isChecked
                            setIsAgreeYszc(context, isChecked)
                        },
                )
                Spacer(modifier = Modifier.width(10.dp))

                // FlowRow lets the three texts wrap onto extra lines when the width is too narrow
                // to fit them in one row.
                FlowRow(
                    modifier = Modifier.wrapContentWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = "我已阅读并同意", color = Color.White, fontSize = 12.sp
                    )

                    // Each document link uses debouncedClickable, the same wrapper as the login
                    // row, while the checkbox above uses plain clickable.
                    Text(text = "《用户协议》",
                        modifier = Modifier.debouncedClickable {
                            context.startActivity(Intent(context, YhxyActivity::class.java))
                        },
                        fontSize = 12.sp,
                        color = Color.White
                    )

                    Text(text = "《隐私政策》",
                        modifier = Modifier.debouncedClickable {
                            context.startActivity(Intent(context, YszcActivity::class.java))
                        },
                        fontSize = 12.sp,
                        color = Color.White
                    )
                }
            }
            // This last spacer takes the bottom share of the 1:2:1 split.
            Spacer(modifier = Modifier.weight(1f))
        }


    }
}

/**
 * The preview composes the full LoginPage, including its stored-value reads and lifecycle
 * observer.
 */
@Preview
@Composable
fun LoginPagePreview() {
    LoginPage()
}
