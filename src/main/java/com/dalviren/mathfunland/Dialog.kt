/*
 * Defines five Compose dialogs that give answer and reward feedback, plus a preview. Each uses
 * DialogProperties(false, false), so back presses and outside taps never request dismissal, and
 * closing depends on each dialog's own code. ErrorDialog, WxDrawFailDialog and WxDrawSuccessDialog
 * call onDismiss one second after entering composition. WinDialog and RewardGoldCoinDialog have no
 * timer-based dismissal and call back only from their buttons. WinDialog starts ad loading and a
 * countdown timer on entry, and its continue button stays disabled until the shared state passed
 * to that timer enables it.
 */
package com.dalviren.mathfunland

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.delay

/**
 * Shows the wrong-answer popup, which closes itself after one second.
 */
@Composable
fun ErrorDialog(
    onDismiss: () -> Unit
) {
    // Keyed on Unit, this effect starts once when the dialog enters composition and does not
    // restart on recomposition. If the dialog leaves composition before the 1000 ms delay ends,
    // the coroutine is cancelled and onDismiss is not called.
    LaunchedEffect(Unit) {
        delay(1_000)
        onDismiss()
    }
    // With back-press and outside-tap dismissal both turned off, those gestures do not trigger
    // this onDismissRequest lambda, so the timed effect above is what closes the dialog.
    Dialog(onDismissRequest = { onDismiss() }, properties = DialogProperties(false, false)) {
        val shape = RoundedCornerShape(20.dp)
        // Width is 60% of the dialog window, and aspectRatio(1.5f) makes the height width / 1.5:
        // 300 dp wide gives 200 dp tall. The background is applied before the padding, so the
        // translucent rounded panel also covers the 20 dp inset.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.6f)
                .aspectRatio(1.5f)
                .background(Color.White.copy(0.8f), shape)
                .padding(20.dp)
        ) {
            Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    painter = painterResource(R.drawable.err),
                    contentDescription = null,
                    modifier = Modifier.size(36.dp),
                    contentScale = ContentScale.FillBounds
                )
                Spacer(modifier = Modifier.height(10.dp))
                // The text comes from the wrong_answer string resource, so it follows the device
                // locale.
                Text(text = stringResource(R.string.wrong_answer), color = Color.Black, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}

/**
 * Shows the success popup with a close icon and a continue button. The continue button reports to
 * onClickShowAd, not onDismiss.
 */
@Composable
fun WinDialog(
    onDismiss: () -> Unit,
    onLoadAd: () -> Unit,
    onClickShowAd: () -> Unit
) {
    // isCanClickBt starts false and controls both the continue button's enabled flag and the close
    // icon's alpha. countDownTime starts at 3 and is shown in the button label until isCanClickBt
    // becomes true.
    val isCanClickBtState = remember { mutableStateOf(false) }
    val isCanClickBt by isCanClickBtState
    val countDownTimeState = remember { mutableStateOf(3) }
    val countDownTime by countDownTimeState
    // Runs once on entry: it requests the ad load first, then starts the timer. The timer receives
    // the MutableState holders themselves rather than the delegated values, so anything it writes
    // recomposes this dialog.
    LaunchedEffect(Unit) {
        onLoadAd()
        WinDialogCountDownTimer(countDownTimeState, isCanClickBtState).start()
    }
    Dialog(onDismissRequest = { onDismiss() }, properties = DialogProperties(false, false)) {
        // This box draws no background, unlike the reward dialog, so only the card image and the
        // button pill are filled. It takes 90% of the window's width and 40% of its height.
        Box(modifier = Modifier
            .fillMaxWidth(0.9f)
            .fillMaxHeight(0.4f)
            .padding(20.dp)
        ) {
            Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top) {
                    // This timestamp is remembered for the close icon alone, so the continue
                    // button's record cannot affect it.
                    val closeClickTime = remember { mutableLongStateOf(0L) }
                    // The tint alpha is 0 while isCanClickBt is false and 0.2 afterwards, so the
                    // white icon shows faintly only once the countdown gate opens.
                    Icon(
                        imageVector = Icons.Default.Clear,
                        contentDescription = null,
                        modifier = Modifier
                            .size(28.dp)
                            .clickable(onClick = WinDialogClick(1000, closeClickTime, onDismiss)),
                        tint = Color.White.copy(if (isCanClickBt) 0.2f else 0f)
                    )
                }
                Spacer(modifier = Modifier.height(10.dp))
                // The Box stacks its children in order, so the text is drawn centred on top of the
                // background image.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.6f), contentAlignment = Alignment.Center) {
                    Image(painter = painterResource(R.drawable.btbg), contentDescription = null, modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxSize()
                        .clip(RoundedCornerShape(20.dp)), contentScale = ContentScale.FillBounds)
                    Text(text = "恭喜你,答对啦", color = Color.Black, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                }
                // The weighted spacer takes all the remaining column height, which pushes the
                // continue button to the bottom of the box.
                Spacer(modifier = Modifier.weight(1f))
                val showAdClickTime = remember { mutableLongStateOf(0L) }
                // The first argument to clickable is enabled, so taps do nothing until
                // isCanClickBt is true.
                Row(modifier = Modifier
                    .background(Color(251, 223, 80), CircleShape)
                    .clickable(
                        isCanClickBt,
                        onClick = WinDialogClick(1000, showAdClickTime, onClickShowAd)
                    )
                    .padding(10.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // While the button is disabled, the label starts with the remaining seconds:
                    // countDownTime 3 renders "3s后" before "继续". Once enabled, only "继续" is shown.
                    if (!isCanClickBt) {
                        Text(text = "${countDownTime}s后", color = Color.Black, fontSize = 20.sp)
                    }
                    Text(text = "继续", color = Color.Black, fontSize = 20.sp)
                }
            }
        }
    }
}

/**
 * Shows a caller-supplied failure message under the error icon and dismisses itself after one
 * second. Its layout matches ErrorDialog apart from the text source.
 */
@Composable
fun WxDrawFailDialog(
    msg: String,
    onDismiss: () -> Unit
) {
    // This is the same one-shot timer as in ErrorDialog: it is cancelled without calling onDismiss
    // if the dialog leaves composition early.
    LaunchedEffect(Unit) {
        delay(1000)
        onDismiss()
    }
    Dialog(onDismissRequest = { onDismiss() }, properties = DialogProperties(false, false)) {
        Box(
            modifier = Modifier
                .fillMaxWidth(0.6f)
                .aspectRatio(1.5f)
                .background(Color.White.copy(0.8f), RoundedCornerShape(20.dp))
                .padding(20.dp)
        ) {
            Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    painter = painterResource(R.drawable.err),
                    contentDescription = null,
                    modifier = Modifier.size(36.dp),
                    contentScale = ContentScale.FillBounds
                )
                Spacer(modifier = Modifier.height(10.dp))
                Text(text = msg, color = Color.Black, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}

/**
 * Success counterpart of WxDrawFailDialog; only the wx_draw_success icon differs.
 */
@Composable
fun WxDrawSuccessDialog(
    msg: String,
    onDismiss: () -> Unit
) {
    LaunchedEffect(Unit) {
        delay(1000)
        onDismiss()
    }
    Dialog(onDismissRequest = { onDismiss() }, properties = DialogProperties(false, false)) {
        Box(
            modifier = Modifier
                .fillMaxWidth(0.6f)
                .aspectRatio(1.5f)
                .background(Color.White.copy(0.8f), RoundedCornerShape(20.dp))
                .padding(20.dp)
        ) {
            Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    painter = painterResource(R.drawable.wx_draw_success),
                    contentDescription = null,
                    modifier = Modifier.size(36.dp),
                    contentScale = ContentScale.FillBounds
                )
                Spacer(modifier = Modifier.height(10.dp))
                Text(text = msg, color = Color.Black, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}

//奖励金币弹窗
@Composable
fun RewardGoldCoinDialog(
    rewardCoin: Int,
    onDismiss: () -> Unit
) {
    // There is no auto-dismiss timer here. Both the close icon and the claim button call
    // onDismiss, each through its own remembered timestamp.
    Dialog(onDismissRequest = { onDismiss() }, properties = DialogProperties(false, false)) {
        Box(modifier = Modifier
            .fillMaxWidth(0.9f)
            .fillMaxHeight(0.4f)
            .background(Color.White.copy(0.8f), RoundedCornerShape(20.dp))
            .padding(20.dp)
        ) {
            Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top) {
                    // The close icon is always visible at half-opacity black, unlike WinDialog's
                    // gated icon.
                    val closeClickTime = remember { mutableLongStateOf(0L) }
                    Icon(
                        imageVector = Icons.Default.Clear,
                        contentDescription = null,
                        modifier = Modifier
                            .size(28.dp)
                            .clickable(onClick = RewardGoldCoinDialogClick(1000, closeClickTime, onDismiss)),
                        tint = Color.Black.copy(0.5f)
                    )
                }
                Spacer(modifier = Modifier.height(10.dp))
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.6f), contentAlignment = Alignment.Center) {
                    Image(painter = painterResource(R.drawable.btbg), contentDescription = null, modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxSize()
                        .clip(RoundedCornerShape(20.dp)), contentScale = ContentScale.FillBounds)
                    // A literal plus sign is prepended to the amount, so rewardCoin 50 shows
                    // "+50". android.graphics.Color.rgb builds a fully opaque ARGB int, which
                    // Color(Int) converts into a Compose color.
                    Text(text = "+$rewardCoin", color = Color(android.graphics.Color.rgb(255, 107, 107)), fontSize = 20.sp, fontWeight = FontWeight.Bold)
                }
                Spacer(modifier = Modifier.weight(1f))
                // This timestamp is kept separate from closeClickTime, so claim clicks and close
                // clicks are recorded independently even though both end in onDismiss.
                val claimClickTime = remember { mutableLongStateOf(0L) }
                Row(modifier = Modifier
                    .background(Color(251, 223, 80), CircleShape)
                    .clickable(onClick = RewardGoldCoinDialogClick(1000, claimClickTime, onDismiss))
                    .padding(10.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    Text(text = "立即领取", color = Color.Black, fontSize = 20.sp)
                }
            }
        }
    }
}

/**
 * Renders WinDialog in the IDE preview, using the PreviewOn* values as its three callbacks.
 */
@Preview
@Composable
fun DialogPreview() {
    WinDialog(
        onDismiss = PreviewOnDismiss,
        onLoadAd = PreviewOnLoadAd,
        onClickShowAd = PreviewOnClickShowAd
    )
}
