/*
 * Builds the home screen: a top banner, the main content in a box that takes the leftover height,
 * a feed ad, and two bottom banners, with three dialogs placed over it by remembered flags. The
 * win dialog starts the reward video flow. One load callback saves the current gold count and
 * opens the reward dialog, which shows how much the count has grown since then. Each ad composable
 * builds its AdSlot inside an AndroidView factory and loads into a FrameLayout. Its remembered ad
 * state goes to both the load listener and the DisposableEffect result.
 */
package com.dalviren.mathfunland.page

import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableIntStateOf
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.dalviren.mathfunland.R
import com.dalviren.mathfunland.RewardGoldCoinDialog
import com.dalviren.mathfunland.ErrorDialog
import com.dalviren.mathfunland.WinDialog
import com.dalviren.mathfunland.appVM
import com.dalviren.mathfunland.mNavController
import com.dalviren.mathfunland.common.CommonPage
import com.dalviren.mathfunland.common.CommonPageBody
import com.dalviren.mathfunland.ext.debouncedClickable
import com.dalviren.mathfunland.gg.ShowRewardVideoAd
import com.dalviren.mathfunland.gg.utils.TTAdManagerUtil
import com.dalviren.mathfunland.gg.utils.UIUtils
import com.dalviren.mathfunland.vm.WxUserInfo

@Composable
fun HomePage() {
    val context = LocalContext.current
    // Each flag controls one dialog. Setting it true makes recomposition show the dialog, and the
    // dialog's dismiss callback sets it back to false.
    val isShowWinDialog = remember { mutableStateOf(false) }
    val isShowErrDialog = remember { mutableStateOf(false) }
    val isShowRewardGoldCoinDialog = remember { mutableStateOf(false) }
    // Passed to HomeContent as mutable state so that content can read and change it. The value
    // survives recomposition but not leaving the composition.
    val index = remember { mutableIntStateOf(0) }
    // collectAsState subscribes to appVM.userGolds, so every new value recomposes the reward
    // amount and the gold text in the withdraw row.
    val userGolds = appVM.userGolds.collectAsState()
    val oldUserGolds = remember { mutableStateOf(0) }

    if (isShowWinDialog.value) {
        WinDialog({
            isShowWinDialog.value = false
        }, onLoadAd = {
            ShowRewardVideoAd.load(context, {
                // The snapshot must be taken before userGolds changes, or the reward difference
                // would be zero. For example, snapshot 120 and a later value of 150 show a reward
                // of 30.
                oldUserGolds.value = userGolds.value
                isShowRewardGoldCoinDialog.value = true
            }, {
                // The second callback closes the win dialog and asks appVM to reload the gold
                // count. That reload is what moves userGolds away from the snapshot.
                isShowWinDialog.value = false
                appVM.getUserGold(context)
            })
        }, onClickShowAd = {
            ShowRewardVideoAd.show(context)
        })
    }
    if (isShowErrDialog.value) {
        ErrorDialog {
            isShowErrDialog.value = false
        }
    }
    if (isShowRewardGoldCoinDialog.value) {
        // The difference is recomputed on every recomposition, so it follows userGolds after the
        // snapshot. Nothing clamps it, so a count below the snapshot gives a negative reward.
        RewardGoldCoinDialog(rewardCoin = userGolds.value - oldUserGolds.value) {
            isShowRewardGoldCoinDialog.value = false
        }
    }

    val owner = LocalLifecycleOwner.current

    val userInfo = remember { mutableStateOf<WxUserInfo?>(null) }
    // Keyed on the lifecycle owner, so a new owner disposes the old effect and registers a fresh
    // observer. The returned HomeObserverDisposal is the DisposableEffectResult and receives both
    // the owner and the observer.
    DisposableEffect(owner) {
        // Refresh the WeChat user info whenever the page comes back to the foreground
        val observer = UserInfoResumeObserver(context, userInfo)
        owner.lifecycle.addObserver(observer)
        HomeObserverDisposal(owner, observer)
    }

    CommonPage(
        HomePageComposables.head,
        {
            CommonPageBody {
                Column(Modifier.fillMaxSize()) {
                    TpBannerAD()
                    // weight(1f) gives the content whatever height the fixed ads leave. They take
                    // 50 + 150 + 150 + 50 = 400dp, so on an 800dp body the content gets 400dp.
                    Box(Modifier.weight(1f)) {
                        // HomeContent returns a composable lambda, which is invoked right away
                        // with the trailing ().
                        HomeContent(userInfo, userGolds, index, isShowWinDialog, isShowErrDialog)()
                    }
                    InformationFlowAD()
                    BtBigBannerAD()
                    BtBannerAD()
                }
            }
        }
    )
}

@Preview
@Composable
fun HomePagePreview() {
    // The preview composes the whole page, including appVM and the ad requests.
    HomePage()
}

@Composable
private fun BtBigBannerAD() {
    val context = LocalContext.current
    // Starts as null. The same holder is given to the load listener and to the disposal object, so
    // both work on one reference.
    val bannerAd = remember { mutableStateOf<TTNativeExpressAd?>(null) }
    DisposableEffect(Unit) {
        BtBigBannerAdDisposal(bannerAd)
    }
    AndroidView(
        factory = { ctx ->
            val layout = FrameLayout(ctx)
            val adSlot = AdSlot.Builder()
                .setCodeId(
                    ""
                )
                .setImageAcceptedSize(
                    UIUtils.dp2px(context, 300f),
                    UIUtils.dp2px(context, 150f)
                )
                .build()
            TTAdManagerUtil.get()?.createAdNative(ctx)?.loadBannerExpressAd(
                adSlot,
                BtBigBannerLoadListener(context, layout, bannerAd, ctx)
            )
            layout
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)
    )
}

@Composable
private fun BtBannerAD() {
    val context = LocalContext.current
    // Follows the same pattern as BtBigBannerAD, at 320x50 dp in a 50.dp strip.
    val bannerAd = remember { mutableStateOf<TTNativeExpressAd?>(null) }
    DisposableEffect(Unit) {
        BtBannerAdDisposal(bannerAd)
    }
    AndroidView(
        factory = { ctx ->
            val layout = FrameLayout(ctx)
            val adSlot = AdSlot.Builder()
                .setCodeId(
                    ""
                )
                .setImageAcceptedSize(
                    UIUtils.dp2px(context, 320f),
                    UIUtils.dp2px(context, 50f)
                )
                .build()
            TTAdManagerUtil.get()?.createAdNative(ctx)?.loadBannerExpressAd(
                adSlot,
                BtBannerLoadListener(context, layout, bannerAd, ctx)
            )
            layout
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
    )
}

@Composable
private fun TpBannerAD() {
    val context = LocalContext.current
    // Follows the same banner pattern as BtBannerAD with its own listener and disposal types. It
    // sits above the content instead of at the bottom.
    val bannerAd = remember { mutableStateOf<TTNativeExpressAd?>(null) }
    DisposableEffect(Unit) {
        TpBannerAdDisposal(bannerAd)
    }

    AndroidView(
        factory = { ctx ->
            val layout = FrameLayout(ctx)
            val adSlot = AdSlot.Builder()
                .setCodeId(
                    ""
                )
                .setImageAcceptedSize(
                    UIUtils.dp2px(context, 320f),
                    UIUtils.dp2px(context, 50f)
                )
                .build()
            TTAdManagerUtil.get()?.createAdNative(ctx)?.loadBannerExpressAd(
                adSlot,
                TpBannerLoadListener(context, layout, bannerAd, ctx)
            )
            layout
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
    )
}

@Composable
private fun InformationFlowAD() {
    val context = LocalContext.current
    // Uses a TTFeedAd instead of an express ad. The listener receives the state, the view context
    // and the layout, but not the LocalContext value.
    val mTTFeedAd = remember { mutableStateOf<TTFeedAd?>(null) }
    DisposableEffect(Unit) {
        InformationFlowAdDisposal(mTTFeedAd)
    }
    AndroidView(
        factory = { ctx ->
            val layout = FrameLayout(ctx)
            val adSlot = AdSlot.Builder()
                .setCodeId(
                    ""
                )
                .setImageAcceptedSize(
                    UIUtils.dp2px(context, 320f),
                    UIUtils.dp2px(context, 150f)
                )
                .setAdCount(1)
                .build()
            TTAdManagerUtil.get()?.createAdNative(ctx)?.loadFeedAd(
                adSlot,
                InformationFlowAdLoadListener(mTTFeedAd, ctx, layout)
            )
            layout
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)
    )
}

/**
 * Takes 5 weight units of the parent row. Because debouncedClickable comes before background, the
 * whole pill-shaped row navigates to the "withDraw" route.
 */
@Composable
internal fun RowScope.withdraw(userGolds: Int) {
    Row(
        Modifier
            .weight(5f)
            .debouncedClickable {
                mNavController.navigate("withDraw")
            }
            .background(
                Color.White
                    .copy(alpha = 0.1f),
                CircleShape
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(id = R.drawable.gold),
            contentDescription = null,
            modifier = Modifier
                .size(36.dp)
                .clip(CircleShape),
            contentScale = ContentScale.FillBounds
        )
        Spacer(Modifier.width(8.dp))
        // The count sits in a LazyRow with weight 1f, so a long number scrolls sideways instead of
        // pushing the label out of the row.
        LazyRow(Modifier.weight(1f)) {
            // UserGoldsText returns a lambda that is invoked with the LazyItemScope of this item.
            item { UserGoldsText(userGolds)(this) }
        }
        Spacer(Modifier.width(8.dp))
        // A fixed yellow chip holds the withdraw label. The 4.dp padding inside the rounded
        // background sets the chip's size around the text.
        Box(
            modifier = Modifier
                .background(
                    color = Color(android.graphics.Color.rgb(252, 211, 100)),
                    shape = RoundedCornerShape(20.dp)
                )
                .padding(4.dp),
            contentAlignment = Alignment.Center
        ) {
            Text("提现", color = Color.White, fontSize = 14.sp)
        }
    }
}
