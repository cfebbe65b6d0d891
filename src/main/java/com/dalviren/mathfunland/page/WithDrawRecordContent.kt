/*
 * Renders the withdrawal-record screen from a Compose State that holds the record list. Each time
 * it is invoked as a composable it reads the list. An empty list shows a centred placeholder.
 * Otherwise a lazy column draws one row per record, with a status label and the withdrawal time on
 * the left and the amount on the right. Because the list is read from State during composition,
 * replacing that State's value recomposes the screen.
 */
package com.dalviren.mathfunland.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalviren.mathfunland.bean.WithdrawalRecord

class WithDrawRecordContent(private val list: State<List<WithdrawalRecord>>) {

    @Composable
    operator fun invoke() {
        // Reading list.value here subscribes this composable to the State, so going from empty to
        // non-empty switches branches on recomposition.
        if (list.value.isEmpty()) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text("暂无记录")
            }
        } else {
            //记录列表
            val listState = rememberLazyListState()
            // Spacing applies only between rows; the padding below adds a 10 dp margin around the
            // whole list.
            val verticalArrangement = Arrangement.spacedBy(10.dp)
            val contentPadding = PaddingValues(10.dp)

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = contentPadding,
                verticalArrangement = verticalArrangement,
            ) {
                // Snapshot the list once, so every row lambda indexes the same list that the item
                // count came from.
                val value = list.value
                // The count is the list size. Keys are null, so rows are identified by position.
                // The content-type lambda returns null for every record, so all rows share one
                // type; for 3 records, indexes 0 to 2 all map to null.
                items(value.size, null,
                    ItemContentType(key@{ record ->
                        return@key null
                    },
                        value as List<Any>)) { index ->
                    Row(
                        modifier = Modifier.fillMaxSize(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                        content = row@{
                            // The left column stacks the status label above the withdrawal time.
                            Column(
                                verticalArrangement = Arrangement.Top,
                                content = column@{
                                    // The status is always this green success text, whatever the
                                    // record contains.
                                    Text("成功", color = Color(81, 207, 102), fontSize = 22.sp)
                                    Spacer(modifier = Modifier.height(2.dp))
                                    Text("提现时间:${value[index].withdrawTime}", fontSize = 12.sp)
                                }
                            )
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                                content = row@{
                                    // The amount is shown in its default string form, with no
                                    // currency formatting.
                                    Text(
                                        text = "${(value[index].withdrawMoney)}",
                                        color = Color.Black,
                                        fontSize = 22.sp
                                    )
                                }
                            )
                        }
                    )
                }
            }
        }
    }
}
