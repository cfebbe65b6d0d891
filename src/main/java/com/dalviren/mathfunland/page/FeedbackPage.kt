/*
 * Builds a feedback screen with a multi-line text field and a submit button. The typed text is
 * kept in `etv`, which the field updates on each change and the submit handler reads. The handler
 * ignores any tap that comes within one second of the last accepted one. If the text is empty it
 * shows a toast. Otherwise it launches a coroutine that waits 600 ms, shows a toast and pops the
 * back stack through `mNavController`.
 */
package com.dalviren.mathfunland.page

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalviren.mathfunland.common.CommonPage
import com.dalviren.mathfunland.common.CommonPageBody
import com.dalviren.mathfunland.ext.showToast
import com.dalviren.mathfunland.mNavController
import com.dalviren.mathfunland.ui.theme.BGColor255
import com.dalviren.mathfunland.ui.theme.Black255
import com.dalviren.mathfunland.ui.theme.MainColor255
import com.dalviren.mathfunland.ui.theme.White255
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun FeedbackPage() {

    // Remembered so the typed text survives recomposition; it starts empty, so submitting before
    // typing takes the empty-input branch.
    val etv = remember { mutableStateOf("") }
    // This scope is bound to the composition, so if the page leaves composition during the 600 ms
    // delay, the launched job is cancelled and no toast or pop happens.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    CommonPage(FeedbackPageComposables.head) {
        CommonPageBody {
            // Starting at 0 makes the first tap always pass, since any current epoch time minus
            // 1000 is at least 0.
            val lastClickTime = remember { mutableLongStateOf(0L) }

            Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {

                Spacer(modifier = Modifier.height(40.dp))

                // Container and indicator colours are transparent, so only the `White255`
                // background behind the fixed 248 dp height shows.
                TextField(
                    value = etv.value, onValueChange = {
                        etv.value = it
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(248.dp)
                        .background(White255),
                    readOnly = false,
                    textStyle = TextStyle(
                        color = Black255,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start
                    ),
                    label = { Text(text = "请输入您的建议或意见....", textAlign = TextAlign.Start) },
                    placeholder = FeedbackPageComposables.placeholder,
                    singleLine = false,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = Black255,
                        unfocusedTextColor = Black255,
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        cursorColor = MainColor255,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    ),
                )

                // The Box serves as the button; `clickable` comes before `padding`, so the 20 dp
                // padding is part of the tap area.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(BGColor255)
                        .clickable(enabled = true) {
                            // Example: an accepted tap at t=5000 records 5000. A tap at 5800 gives
                            // 4800 < 5000, so it is ignored and nothing is recorded. A tap at 6000
                            // gives 5000 >= 5000 and is accepted.
                            val currentTime = System.currentTimeMillis()
                            // 如果在指定的时间内重复点击，则取消当前点击事件
                            if (currentTime - 1000 >= lastClickTime.value) {
                                // `isEmpty` only rejects zero-length text, so whitespace-only
                                // input goes on to submit.
                                if (etv.value.isEmpty()) {
                                    context.showToast("请先填写信息")
                                } else {
                                    // Because the 600 ms delay is shorter than the 1000 ms
                                    // throttle window, a second tap during the delay is ignored
                                    // and cannot launch a second job.
                                    coroutineScope.launch {
                                        delay(600)
                                        context.showToast("已提交")
                                        // Runs after the toast and returns to the previous
                                        // destination on the back stack.
                                        mNavController.popBackStack()
                                    }
                                }
                                // 记录本次点击时间
                                lastClickTime.value = currentTime
                            }
                        }
                        .padding(20.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = "提交", color = Black255, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}

/**
 * Renders the full page for the IDE preview; the navigation code runs only inside the click
 * handler.
 */
@Preview
@Composable
fun FeedbackPagePreview() {
    FeedbackPage()
}
