/*
 * Home screen body as a composable function object. It is a padded column with a user row, a card
 * showing the current question from questionListQA, and two answer buttons. Taps on the user
 * capsule go to OpenMyPageClick, and the buttons use CorrectButtonClick and WrongButtonClick. Both
 * buttons get the index and dialog flags passed in here, so answering can change the question
 * shown and set flags that the caller owns. Each clickable keeps its own remembered last-click
 * time with a 1000 ms interval.
 */
package com.dalviren.mathfunland.page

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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.dalviren.mathfunland.R
import com.dalviren.mathfunland.bean.questionListQA
import com.dalviren.mathfunland.ui.theme.BgColor2_255
import com.dalviren.mathfunland.ui.theme.Black255
import com.dalviren.mathfunland.ui.theme.White255
import com.dalviren.mathfunland.vm.WxUserInfo

internal class HomeContent(
    private val userInfo: MutableState<WxUserInfo?>,
    private val userGolds: State<Int>,
    private val index: MutableIntState,
    private val isShowWinDialog: MutableState<Boolean>,
    private val isShowErrDialog: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // One number sets the outer padding, spacer heights, card inner padding, corner radii and
        // label offsets, all in dp, so changing 20 rescales that spacing together.
        val padding = 20

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding.dp),
            verticalArrangement = Arrangement.Top
        ) {

            // This spacer adds one more padding-sized gap above the user row, on top of the
            // column's own padding.
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(padding.dp))

            // SpaceBetween pushes the user capsule and the withdraw content to opposite ends of
            // the row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // remember keeps this timestamp across recompositions. A value created fresh on
                // each redraw would reset the interval and let repeated taps through.
                val myPageClickTime = remember { mutableLongStateOf(0L) }
                // weight(5f) lets the capsule take the width left after withdraw's content is
                // measured. The translucent white circle shape is drawn behind the avatar and
                // nickname.
                Row(
                    modifier = Modifier
                        .weight(5f)
                        .clickable(
                            enabled = true,
                            onClick = OpenMyPageClick(1000, myPageClickTime),
                        )
                        .background(Color.White.copy(0.1f), CircleShape),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The logo drawable is shown while the avatar loads and if loading fails, and
                    // FillBounds stretches the image into the 36dp circle.
                    AsyncImage(
                        userInfo.value?.headimgurl,
                        contentDescription = null,
                        modifier = Modifier
                            .size(36.dp)
                            .clip(CircleShape),
                        error = painterResource(id = R.drawable.logo),
                        placeholder = painterResource(id = R.drawable.logo),
                        contentScale = ContentScale.FillBounds
                    )

                    // This spacer and the one after the nickname split the spare width evenly, so
                    // the name sits centred in the remaining space with at least 8dp on each side.
                    Spacer(modifier = Modifier
                        .widthIn(min = 8.dp)
                        .weight(1f))

                    // The nickname is cut to its first six characters, and a missing user or
                    // nickname shows "-". Ellipsis applies only if those six still overflow one
                    // line.
                    Text(
                        text = userInfo.value?.nickName?.take(6) ?: "-",
                        color = Color.White,
                        fontSize = 12.sp, overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )

                    Spacer(modifier = Modifier
                        .widthIn(min = 8.dp)
                        .weight(1f))
                }
                // Reading userGolds.value here recomposes the row when the gold count changes and
                // passes the current count to withdraw.
                withdraw(userGolds.value)
            }

            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(padding.dp))


            // heightIn(min = 150.dp) keeps the card from shrinking for short questions. The
            // background comes before padding, so the rounded fill covers the padded area.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 150.dp)
                    .background(
                        BgColor2_255,
                        shape = RoundedCornerShape(padding.dp)
                    )
                    .padding(padding.dp), contentAlignment = Alignment.Center
            ) {
                // Reading index.intValue here redraws the card whenever a click handler advances
                // or wraps the index.
                Text(
                    text = questionListQA[index.intValue].first,
                    color = White255,
                    fontSize = 18.sp
                )
            }

            Spacer(modifier = Modifier.height(padding.dp))

            // Both answer boxes use weight(1f), so each takes half the row width.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Each button has its own timestamp, so a tap on one button does not block a tap
                // on the other within the same second.
                val correctClickTime = remember { mutableLongStateOf(0L) }
                // The box height is capped at 140dp, and the 10dp inner padding insets the
                // stretched button image from the clickable area.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .heightIn(max = 140.dp)
                        .clickable(
                            onClick = CorrectButtonClick(1000, correctClickTime, index, isShowWinDialog, isShowErrDialog), enabled = true
                        )
                        .clip(RoundedCornerShape(padding.dp))
                        .padding(10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // FillBounds stretches the button artwork to the box. The label is declared
                    // after it, so it draws on top.
                    Image(
                        painter = painterResource(id = R.drawable.bt),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )
                    // Bottom padding lifts the centred label above the box's middle.
                    Text(
                        modifier = Modifier.padding(bottom = padding.dp), text = "正确",
                        color = Black255,
                        fontSize = 18.sp, fontWeight = FontWeight.W500
                    )
                }
                // This separate timestamp keeps the debounce of the "错误" button independent of the
                // "正确" button.
                val wrongClickTime = remember { mutableLongStateOf(0L) }
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .heightIn(max = 140.dp)
                        .clickable(
                            onClick = WrongButtonClick(1000, wrongClickTime, index, isShowWinDialog, isShowErrDialog), enabled = true
                        )
                        .clip(RoundedCornerShape(padding.dp))
                        .padding(10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.bt),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )
                    Text(
                        modifier = Modifier.padding(bottom = padding.dp), text = "错误",
                        color = Black255,
                        fontSize = 18.sp, fontWeight = FontWeight.W500
                    )
                }
            }

            // The weighted spacer takes the leftover height, so the content above stays packed at
            // the top.
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}
