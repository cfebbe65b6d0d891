/*
 * Builds the withdraw screen as a Compose page. It shows the user's gold from appVM and converts
 * it to a yuan amount, offers six fixed amounts in a three-column grid, and hosts buttons for the
 * withdraw record and for withdrawing. Gold and the draw result come from appVM flows collected as
 * state, so any change recomposes the page. One snapshot list of amounts is filled by an effect
 * and handed to both the grid content and the withdraw click action, so both work on the same
 * entries. A draw result of 1 or 2 shows a dialog whose callback resets the result and reloads the
 * gold.
 */
package com.dalviren.mathfunland.page

import android.content.Context
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalviren.mathfunland.WxDrawFailDialog
import com.dalviren.mathfunland.WxDrawSuccessDialog
import com.dalviren.mathfunland.appVM
import com.dalviren.mathfunland.common.CommonPage
import java.math.BigDecimal
import java.math.RoundingMode

@Composable
fun WithdrawPage() {
    val context = LocalContext.current
    // Each entry pairs an amount with a flag. The list is empty on the first frame and gets its
    // entries only when the effect below runs.
    val withdrawGridData = remember { mutableStateListOf<Pair<Double, Boolean>>() }
    val withdrawGridDataInit = listOf(
        Pair(0.3, false),
        Pair(0.5, false),
        Pair(1.0, false),
        Pair(5.0, false),
        Pair(10.0, false),
        Pair(20.0, false)
    )
    // Keyed on Unit, this runs once each time the page enters composition. Clearing first keeps
    // exactly the six entries rather than appending a second set.
    LaunchedEffect(Unit) {
        withdrawGridData.clear()
        withdrawGridData.addAll(withdrawGridDataInit)
    }
    val userGold by appVM.userGolds.collectAsState()//金币数量

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner gets a fresh observer built with the current
    // context. The last expression is the effect's disposal result.
    DisposableEffect(lifecycleOwner) {
        val lifecycleObserver = WithdrawResumeObserver(context)
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        WithdrawObserverDisposal(lifecycleOwner, lifecycleObserver)
    }

    var money by remember { mutableStateOf(BigDecimal.ZERO) }//实际等值金额(元)
    // Reruns on every new gold value, so the yuan amount follows the collected flow.
    LaunchedEffect(userGold) {
        money = try {
            // Divides by 100 twice and rounds half-even to two places. For example, 12345 gold
            // gives 1.2345, which shows as 1.23. BigDecimal(Double) throws on NaN or infinity, and
            // the catch then falls back to zero.
            BigDecimal(userGold / 100.0 / 100.0).setScale(2, RoundingMode.HALF_EVEN)
        } catch (e: Exception) {
            Log.e("WithdrawPage", "e:" + e.message + " ")
            BigDecimal.ZERO
        }
        Log.e("WithdrawPage", "WithdrawPage:" + money.toString() + " ")
    }

    val wxDrawResult by appVM.wxDrawResult.collectAsState()
    // Only 1 and 2 show a dialog. Any other value draws nothing, so the page stays dialog-free
    // until a result arrives.
    when (wxDrawResult.first) {
        1 -> {
            WxDrawSuccessDialog(wxDrawResult.second) {
                // Resetting the result first makes the next recomposition leave the dialog branch.
                // Reloading the gold then refreshes the balance shown after the draw.
                appVM.initWxDrawResult()
                appVM.getUserGold(context)
            }
        }

        2 -> {
            WxDrawFailDialog(wxDrawResult.second) {
                appVM.initWxDrawResult()
                appVM.getUserGold(context)
            }
        }

        else -> {

        }
    }

    CommonPage(WithdrawPageComposables.head) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(20.dp), verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(20.dp))

            // Each button keeps its own remembered long, starting at 0, that is passed with 1000
            // to its click builder. The record button and the withdraw button therefore never
            // share this value.
            val recordClickTime = remember {
                mutableLongStateOf(0L)
            }
            Box(
                modifier = Modifier
                    .border(1.dp, Color.White, RoundedCornerShape(20.dp))
                    .clickable(onClick = OpenWithdrawRecordClick(1000, recordClickTime))
                    .padding(10.dp, 4.dp)
            ) {
                Text(text = "提现记录->", color = Color.White, fontSize = 14.sp)
            }

            Spacer(modifier = Modifier.height(40.dp))
            Column(modifier = Modifier) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(10.dp))
                        .padding(10.dp),
                    verticalArrangement = Arrangement.Top,
                ) {
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        Text(text = "金币提现", color = Color.Black, fontSize = 18.sp)
                    }

                    Spacer(modifier = Modifier.height(10.dp))
                    Divider()
                    Spacer(modifier = Modifier.height(10.dp))

                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(text = "$userGold", color = Color.Black, fontSize = 22.sp)
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(text = "≈", color = Color.Black, fontSize = 16.sp)
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(text = "${money}元", color = Color.Black, fontSize = 16.sp)
                    }
                    Spacer(modifier = Modifier.height(20.dp))
                    val lazyGridState = rememberLazyGridState()
                    // Six entries in three fixed columns form two rows, and user scrolling is off,
                    // so the grid shows them all at once.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(3),//表示网格中的列数
                        state = lazyGridState,
                        verticalArrangement = Arrangement.spacedBy(20.dp),
                        horizontalArrangement = Arrangement.spacedBy(20.dp),
                        contentPadding = PaddingValues(10.dp),
                        reverseLayout = false,
                        userScrollEnabled = false,
                        content = remember(withdrawGridData) {
                            // The key is the same list instance for the whole composition, so this
                            // content lambda is built only once. Reads of the snapshot list inside
                            // it still pick up later changes to the entries.
                            WithdrawAmountGrid(withdrawGridData)
                        }
                    )
                }
                Spacer(modifier = Modifier.height(40.dp))
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    val withdrawClickTime = remember {
                        mutableLongStateOf(0L)
                    }
                    // Receives the same list the grid shows, along with the context and its own
                    // time state.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.8f)
                            .background(Color(249, 114, 15), RoundedCornerShape(20.dp))
                            .clickable(
                                onClick = WithdrawSelectedAction(1000, withdrawClickTime, context, withdrawGridData)
                            )
                            .padding(10.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(text = "立即提现", color = Color.White, fontSize = 22.sp)
                    }
                }
            }
        }
    }
}

@Composable
@Preview
fun WithdrawPagePreview() {
    // Calls the real page, so the preview also reads appVM's flows.
    WithdrawPage()
}
