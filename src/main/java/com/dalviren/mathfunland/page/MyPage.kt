/*
 * Builds the profile screen: an avatar and nickname, a gold-count card that opens the wallet
 * route, and three "about" buttons. The user info is held in a local state that starts null and is
 * handed to UserInfoResumeObserver, which is registered on the current lifecycle. The gold count
 * comes from appVM.userGolds and is also turned into a two-decimal money amount whenever it
 * changes. Golds and AboutItem each keep their own remembered last-click time, so taps within 1000
 * ms of an accepted tap are dropped.
 */
package com.dalviren.mathfunland.page

import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import coil.compose.AsyncImage
import com.dalviren.mathfunland.R
import com.dalviren.mathfunland.appVM
import com.dalviren.mathfunland.mNavController
import com.dalviren.mathfunland.common.CommonPage
import com.dalviren.mathfunland.common.CommonPageBody
import com.dalviren.mathfunland.pp.YhxyActivity
import com.dalviren.mathfunland.pp.YszcActivity
import com.dalviren.mathfunland.ui.theme.Black255
import com.dalviren.mathfunland.vm.WxUserInfo
import java.math.BigDecimal
import java.math.RoundingMode

@Composable
fun MyPage() {
    // Stays null until UserInfoResumeObserver writes it; while null, UserPlayIcon shows the logo
    // and "-".
    val userInfoState = remember { mutableStateOf<WxUserInfo?>(null) }
    val context = LocalContext.current
    // The order is relied on by the index dispatch below: 0 shows a toast, 1 opens YszcActivity
    // and 2 opens YhxyActivity.
    val about = listOf("版本 1.0", "隐私政策", "用户协议")
    // collectAsState makes the screen recompose with each new gold value emitted.
    val userGoldsState = appVM.userGolds.collectAsState()
    val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current

    // 监听 lifecycle
    DisposableEffect(lifecycleOwner) {
        // Keyed on lifecycleOwner: if the owner changes, onDispose removes the old observer before
        // a new one is added, so one screen never keeps two observers or leaves one behind.
        val observer = UserInfoResumeObserver(context, userInfoState)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // 用 remember 保存真实金额
    val realMoneyState = remember { mutableStateOf<BigDecimal>(BigDecimal.ZERO) }

    // Reruns on every gold change. Dividing by 100 twice scales by 10000, e.g. 12345 gives 1.2345,
    // which HALF_EVEN at scale 2 rounds to 1.23. BigDecimal(Double) takes the exact binary value
    // of the double, so rounding applies to that value.
    LaunchedEffect(userGoldsState.value) {
        realMoneyState.value = try {
            BigDecimal(userGoldsState.value / 100.0 / 100.0)
                .setScale(2, RoundingMode.HALF_EVEN)
        } catch (e: Exception) {
            // Any exception leaves the amount at zero rather than failing the effect.
            Log.e("MyPage", "e:${e.message} ")
            BigDecimal.ZERO // 出错时给默认值
        }
        Log.e("MyPage", "MyPage:${realMoneyState.value} ")
    }
    // The header comes from MyPageComposables.head; the lambda supplies the scrolling body.
    CommonPage(MyPageComposables.head, {
        CommonPageBody {
            Column(modifier = Modifier.padding(20.dp)) {
                UserPlayIcon(userInfoState.value)
                Golds(userGoldsState.value)
                Spacer(modifier = Modifier.height(30.dp))
                // Each AboutItem call has its own remembered click time, so tapping one item does
                // not throttle the others.
                about.forEachIndexed { index, item ->
                    AboutItem(item) {
                        when (index) {
                            0 -> {
                                Toast.makeText(context, "当前版本1.0", Toast.LENGTH_SHORT).show()
                            }
                            1 -> context.startActivity(Intent(context, YszcActivity::class.java))
                            2 -> context.startActivity(Intent(context, YhxyActivity::class.java))
                        }
                    }
                }
            }
        }
    })

}

@Composable
private fun UserPlayIcon(userInfo: WxUserInfo?) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The logo is shown while the image loads and when loading fails.
        AsyncImage(
            userInfo?.headimgurl,
            contentDescription = null,
            modifier = Modifier
                .size(66.dp)
                .clip(CircleShape),
            error = painterResource(id = R.drawable.logo),
            placeholder = painterResource(id = R.drawable.logo),
            contentScale = ContentScale.FillBounds
        )
        Spacer(modifier = Modifier.width(20.dp))
        // Falls back to "-" when either the user info or its nickname is null.
        Text(userInfo?.nickName ?: "-", color = Color.White, fontSize = 20.sp)
    }
    Spacer(modifier = Modifier.height(30.dp))
}

@Composable
private fun Golds(userGolds: Int) {
    // Starting at 0 lets the first tap through, since any current time minus 1000 is larger.
    val lastClickTime = remember { mutableLongStateOf(0L) } // 毫秒，初始为0
    val interval = 1000L // 1000ms 防抖间隔
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White.copy(alpha = 0.2f), RoundedCornerShape(20.dp))
            .clickable {
                val currentTime = System.currentTimeMillis()
                // With interval 1000: an accepted tap at 5000 stores 5000; a tap at 5600 gives
                // 4600 < 5000 and is ignored; a tap at 6000 gives 5000 >= 5000 and navigates. Only
                // accepted taps move the timestamp, so ignored taps never extend the wait.
                if (currentTime - interval >= lastClickTime.value) {
                    // 防抖逻辑通过
                    mNavController.navigate("wallet")
                    lastClickTime.value = currentTime // 更新最后一次点击时间
                }
            }
            .padding(20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(verticalArrangement = Arrangement.Top) {
            Text(
                "${userGolds}",
                color = Color.White,
                fontSize = 18.sp
            )
            Text(
                "我的金币",
                color = Color(android.graphics.Color.rgb(243, 183, 109)),
                fontSize = 22.sp
            )

        }
        // Takes all leftover width, pushing the gold icon to the right edge of the card.
        Spacer(modifier = Modifier.weight(1f))
        Column(verticalArrangement = Arrangement.Top) {
            Image(
                painter = painterResource(id = R.drawable.gold),
                contentDescription = null,
                modifier = Modifier.size(66.dp),
                contentScale = ContentScale.FillBounds
            )
        }

    }
}


@Composable
private fun AboutItem(s: String, onClickDetail: () -> Unit) {
    val lastClickTime = remember { mutableLongStateOf(0L) } // 毫秒，初始为0
    val interval = 1000L // 1000ms 防抖间隔
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(120.dp)
            .clickable {
                val currentTime = System.currentTimeMillis()
                // Same 1000 ms rule as Golds: the callback runs first, then the time is stored.
                if (currentTime - interval >= lastClickTime.value) {
                    onClickDetail()
                    lastClickTime.value = currentTime // 更新最后一次点击时间
                }
            },
        contentAlignment = Alignment.Center
    ) {
        // Fills and clips to the 120 dp box, so the label is drawn on top of the image.
        Image(
            painter = painterResource(id = R.drawable.bt),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .clip(
                    shape = RoundedCornerShape(20.dp)
                ),
            contentScale = ContentScale.FillBounds
        )
        // The 20 dp bottom padding is part of the centered box, so the text sits 10 dp above the
        // image's center.
        Box(contentAlignment = Alignment.Center, modifier = Modifier.padding(bottom = 20.dp)) {
            Text(
                s, color = Black255, fontSize = 14.sp, fontWeight = FontWeight.W500
            )
        }
    }
}

@Preview
@Composable
fun MyPagePreview() {
    // Renders the full screen, so the preview reads appVM.userGolds and the lifecycle like a real
    // run does.
    MyPage()
}
