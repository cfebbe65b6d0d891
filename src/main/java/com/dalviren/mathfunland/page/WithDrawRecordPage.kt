/*
 * Shows the user's withdrawal records from appVM.userDrawRecords inside CommonPage, with
 * pull-to-refresh and load-more sharing one UltraSwipeRefresh state. On every resume the token is
 * checked: if it is valid, isRefreshing is set, and the refresh LaunchedEffect turns that into a
 * page-1 fetch; if not, this page is popped and "login" is opened. Load-more asks for the next
 * page only when the pages loaded so far are full. Both effects reset their flags so that later
 * gestures can restart them.
 */
package com.dalviren.mathfunland.page

import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.king.ultraswiperefresh.rememberUltraSwipeRefreshState
import android.content.Context
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.dalviren.mathfunland.appVM
import com.dalviren.mathfunland.common.CommonPage
import com.dalviren.mathfunland.mNavController
import com.dalviren.mathfunland.vm.checkTokenIsNew
import com.dalviren.mathfunland.vm.getUserInfo

@Composable
@Preview
fun WithDrawRecordPagePreview() {
    WithDrawRecordPage()
}

//提现列表
@Composable
fun WithDrawRecordPage() {
    val context = LocalContext.current
    val records by appVM.userDrawRecords.collectAsState()

    // 刷新与加载更多状态
    val state = rememberUltraSwipeRefreshState()
    // Last requested page number, starting at 1. Each refresh sets it back to 1, and each
    // load-more that passes the size check raises it by one.
    var page by remember {
        mutableIntStateOf(1)
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so the observer is registered again if the owner changes, and
    // removed when the page leaves composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    //检查token
                    if (checkTokenIsNew(context)) {
                        // 强制刷新数据
                        state.isRefreshing = true
                        val userInfo = getUserInfo(context)
                        // Logs only whether a token is present, never its value.
                        Log.e("xxx", "WalletPage: hasToken=${userInfo?.token != null}")
                        // 通过改变 state.isRefreshing 触发 LaunchedEffect 执行刷新
                    } else {
                        // Popping first removes this page from the back stack, so going back from
                        // login does not land here. launchSingleTop keeps a second login copy from
                        // being pushed.
                        mNavController.popBackStack()
                        mNavController.navigate("login") {
                            launchSingleTop = true
                        }
                    }

                }

                else -> {}
            }
        }
        // 注册观察者
        lifecycleOwner.lifecycle.addObserver(observer)
        // 移除观察者
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }


    // 监听刷新状态，重新加载提现记录
    LaunchedEffect(state.isRefreshing) {
        if (state.isRefreshing) {
            // The token is checked again here because a refresh can also start from the pull
            // gesture, not only from resume.
            if (checkTokenIsNew(context)) {
                page = 1 // 刷新从第一页开始
                appVM.getUserDrawRecords(context, page)
            } else {
                mNavController.popBackStack()
                mNavController.navigate("login") {
                    launchSingleTop = true
                }
            }

            // Resetting to false changes the effect key. Without this, a later true would not
            // change the key and would not restart the effect.
            state.isRefreshing = false  // 重置刷新状态
        }
    }

    // 监听加载更多状态，每页 10 条，当前页已满时才加载下一页
    LaunchedEffect(state.isLoading) {
        // With 10 records per page: on page 2 with 20 records, page 3 is requested; with 15
        // records the last page was short, so nothing is fetched.
        if (state.isLoading && records.size >= page * 10) {
            page += 1
            if (checkTokenIsNew(context)) {
                appVM.getUserDrawRecords(context, page)
            } else {
                mNavController.popBackStack()
                mNavController.navigate("login") {
                    launchSingleTop = true
                }
            }
        }
        // Runs even when no page was fetched, so the load-more indicator always stops.
        state.isLoading = false
    }


    CommonPage(WithDrawRecordPageComposables.head) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            // While the list is empty, UltraSwipeRefresh is not shown, so only a resume refresh
            // can fill the list.
            if (records.isEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = Color.White, RoundedCornerShape(10.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = "暂无记录")
                }
            } else {

                UltraSwipeRefresh(
                    state = state,
                    onRefresh = { state.isRefreshing = true },
                    onLoadMore = { state.isLoading = true },
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White, RoundedCornerShape(10.dp)),
                    vibrateEnabled = true,
                ) {
                    // WithDrawRecordContent is given the State itself, not a snapshot of the list,
                    // and the composable it returns is invoked right away.
                    WithDrawRecordContent(appVM.userDrawRecords.collectAsState())()
                }
            }
        }
    }

}
