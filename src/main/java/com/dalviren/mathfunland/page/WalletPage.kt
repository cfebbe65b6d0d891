/*
 * Shows the user's gold balance with its converted money value and a paged, pull-to-refresh list
 * of gold reward records, both read from flows on the shared appVM. The swipe-refresh state's
 * isRefreshing and isLoading flags act as triggers: gestures and the resume observer only set
 * them, and keyed LaunchedEffects do the fetching and reset them. A page counter in composition
 * state decides which page of records to request next. Without a valid token, the effects pop this
 * page and navigate to login instead of fetching.
 */
package com.dalviren.mathfunland.page

import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.king.ultraswiperefresh.rememberUltraSwipeRefreshState
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.dalviren.mathfunland.appVM
import com.dalviren.mathfunland.bean.GoldRecord
import com.dalviren.mathfunland.mNavController
import com.dalviren.mathfunland.common.CommonPage
import com.dalviren.mathfunland.vm.checkTokenIsNew
import java.math.BigDecimal
import java.math.RoundingMode

@Composable
fun WalletPage() {
    val context = LocalContext.current
    val earningsList = appVM.earningsList.collectAsState()
    val refreshState = rememberUltraSwipeRefreshState()
    // Page number of the last requested record page, starting at 1; a refresh resets it and
    // load-more advances it.
    val page = remember { mutableIntStateOf(1) }
    val userGolds = appVM.userGolds.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Adding the observer replays lifecycle events up to the current state, so an already resumed
    // page gets ON_RESUME at once, which also triggers the first load; onDispose removes the
    // observer when the owner changes or the page leaves composition.
    DisposableEffect(lifecycleOwner) {
        val observer =
            object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    // reload the list whenever the page comes back to the foreground
                    if (event == Lifecycle.Event.ON_RESUME) {
                        // Only sets the flag; the refresh LaunchedEffect below does the actual
                        // fetch or the redirect to login.
                        if (checkTokenIsNew(context)) {
                            refreshState.isRefreshing = true
                        }
                    }
                }
            }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }


    val money = remember {
        mutableStateOf(BigDecimal.ZERO)
    }
    // Recomputes the money value each time the gold count changes, dividing by 100 twice and
    // rounding to two decimals with HALF_EVEN, e.g. 123456 golds gives 12.3456, shown as 12.35;
    // any exception shows 0.
    LaunchedEffect(key1 = userGolds.value) {
        val realMoneyBefore = try {
            BigDecimal(userGolds.value.div(100.00).div(100.00)) //单位:元
                .setScale(2, RoundingMode.HALF_EVEN) // 设置小数位数和舍入模式
        } catch (e: Exception) {
            Log.e("WithdrawPage", "e:" + e.message + " ")
            BigDecimal.ZERO
        }
        money.value = realMoneyBefore
        Log.e("WithdrawPage", "WithdrawPage:" + money.value.toString() + " ")
    }

    // Runs on every change of isRefreshing but acts only on true, so resetting the flag at the end
    // re-runs this effect as a no-op.
    LaunchedEffect(key1 = refreshState.isRefreshing) {
        if (refreshState.isRefreshing) {
            if (checkTokenIsNew(context)) {
                page.intValue = 1 // 刷新从第一页开始
                appVM.getEarningsList(context, page.intValue)
            } else {
                mNavController.popBackStack()
                mNavController.navigate("login") { launchSingleTop = true }
            }
            // Cleared in both branches so the refresh indicator stops even when the user is sent
            // to login.
            refreshState.isRefreshing = false
        }
    }

    LaunchedEffect(key1 = refreshState.isLoading) {
        if (refreshState.isLoading) {
            // Requests the next page only when the list holds at least ten rows per page requested
            // so far, e.g. with page 2 and 20 rows it asks for page 3, while 15 rows means the
            // last page was short and nothing more is fetched.
            if (earningsList.value.size >= page.intValue * 10) {
                page.intValue++
                if (checkTokenIsNew(context)) {
                    appVM.getEarningsList(context, page.intValue) // 获取下一页数据
                } else { //没有token
                    mNavController.popBackStack()
                    mNavController.navigate("login") { launchSingleTop = true }
                }
            }
        }
        // Reset whether or not a fetch happened, so the load-more indicator never stays stuck.
        refreshState.isLoading = false
    }
    CommonPage(WalletPageComposables.head) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(20.dp)
        ) {
            Spacer(Modifier.height(20.dp))
            Text(text = "当前余额", color = Color.White, fontSize = 18.sp)
            Spacer(Modifier.height(10.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = "${userGolds.value}", color = Color.White, fontSize = 24.sp)
                Text(text = " ≈ ", color = Color.White, fontSize = 16.sp)
                Text(text = "${money.value}元", color = Color.White, fontSize = 18.sp)
            }
            Spacer(Modifier.height(10.dp))
            // Kept across recompositions so the one-second guard below compares against the
            // previous accepted tap; the start value of 0 lets the first tap through.
            val lastClickTime = remember { mutableLongStateOf(0L) }
            Box(
                modifier = Modifier
                    .border(1.dp, Color.White, RoundedCornerShape(20.dp))
                    .clickable {
                        // ignore repeated taps within one second
                        val now = System.currentTimeMillis()
                        // A tap 600 ms after the last accepted one is dropped, while one 1000 ms
                        // or more later navigates and becomes the new reference time.
                        if (now - lastClickTime.longValue >= 1000) {
                            lastClickTime.longValue = now
                            mNavController.navigate("withDraw")
                        }
                    }
                    .padding(horizontal = 10.dp, vertical = 4.dp)
            ) {
                Text(text = "去提现->", color = Color.White, fontSize = 14.sp)
            }
            Spacer(Modifier.height(40.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
                    .padding(10.dp),
                contentAlignment = Alignment.Center
            ) { Text(text = "金币奖励", color = Color.Black, fontSize = 18.sp) }
            Divider()
            // The gesture callbacks only raise the state flags; paging and token checks happen in
            // the LaunchedEffects keyed on those flags.
            UltraSwipeRefresh(refreshState,
                onRefresh = { refreshState.isRefreshing = true },
                onLoadMore = { refreshState.isLoading = true },
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White, RoundedCornerShape(bottomStart = 10.dp, bottomEnd = 10.dp)),
                vibrateEnabled = true
            ) {
                contentList(earningsList)
            }
        }
    }
}

//金币奖励记录列表
@Composable
private fun contentList(earningsList: State<List<GoldRecord>>) {
    // Reading earningsList.value here makes the list recompose whenever appVM emits a new record
    // list; rows are identified by position since no key is given.
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        items(earningsList.value) { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = item.time, color = Color.Black, fontSize = 14.sp)
                Text(text = "+${item.gold}", color = Color.Black, fontSize = 18.sp)
            }
        }
    }
}

/**
 * Renders the whole WalletPage, which takes no parameters and reads appVM and mNavController
 * directly.
 */
@Composable
@Preview(showBackground = true)
fun WalletPagePreview() {
    WalletPage()
}
