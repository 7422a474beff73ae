/*
 * Draws a fixed-size search dialog. A notepad image fills the box, and a centered column on top of
 * it shows a title, a single-line text field bound to queryState, and Cancel and Search buttons.
 * Each edit is written straight into queryState, so the caller holds the query text. A keyboard
 * search runs SearchSubmitAction, which ignores a blank query and otherwise starts
 * SearchResultsActivity with the query, then calls onDismiss. The Search button gets its handler
 * from ActionLambda with the same three arguments.
 */
package app.compose.screens

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fair.quest.fairquest.R

/**
 * queryState is read on every recomposition and written by the text field. context is used only to
 * build the two submit handlers. onDismiss is called by Cancel, and by a keyboard search once the
 * query is not blank.
 */
@Composable
fun SearchDialogContent(
    context: Context,
    onDismiss: () -> Unit,
    queryState: MutableState<String>
) {
    // FillBounds stretches the background image to this 400 by 400 dp box without keeping its
    // aspect ratio, so this size decides the image's shape.
    Box(
        modifier = Modifier
            .width(400.dp)
            .height(400.dp),
        contentAlignment = Alignment.Center
    ) {

        // Background image
        Image(
            painter = painterResource(id = R.drawable.digital_notepad),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.matchParentSize()
        )

        // With 20 dp of horizontal padding the column has 360 dp of width. That fits the 230 dp
        // field and the two 100 dp buttons with their 8 dp gap (208 dp).
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Content stacks from the top. This gap plus the 10 dp top padding puts the title 80
            // dp below the box's top edge.
            Spacer(modifier = Modifier.height(70.dp))

            // Title
            Text(
                text = "Fair Finder Scroll",
                color = Color(0xFF3E2723),
                fontSize = 24.sp,
                fontFamily = FontFamily(Font(R.font.homernoob))
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Input field
            androidx.compose.material3.TextField(
                value = queryState.value,
                onValueChange = { queryState.value = it },
                modifier = Modifier
                    .width(230.dp)
                    .height(60.dp),
                textStyle = LocalTextStyle.current.copy(fontSize = 14.sp),
                placeholder = SearchDialogLabels.searchPlaceholder,
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(
                    onSearch = remember(context, onDismiss) {
                        // The keys are context and onDismiss only. The action holds the state
                        // object, not its text, so it reads whatever is typed at the moment of the
                        // search.
                        SearchSubmitAction(
                            context = context,
                            onDismiss = onDismiss,
                            search = queryState
                        )
                    }
                ),
                singleLine = true,
                colors = androidx.compose.material3.TextFieldDefaults.colors(
                    focusedContainerColor = Color.White.copy(alpha = 0.95f), unfocusedContainerColor = Color.White.copy(alpha = 0.95f),
                )
            )

            Spacer(modifier = Modifier.height(25.dp))

            // Buttons
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier
            ) {
                // Cancel only dismisses the dialog and leaves queryState unchanged.
                Button(
                    onClick = onDismiss,
                    modifier = Modifier
                        .width(100.dp)
                        .height(40.dp),
                    content = SearchDialogLabels.cancelButtonContent
                )

                Button(
                    onClick = remember(context, onDismiss) {
                        // This uses the same keys as the keyboard action, so the click handler is
                        // rebuilt only when context or onDismiss changes. It also receives the
                        // state object rather than the current text.
                        ActionLambda(
                            context = context,
                            onDismiss = onDismiss,
                            search = queryState
                        )
                    },
                    modifier = Modifier
                        .width(100.dp)
                        .height(40.dp),
                    content = SearchDialogLabels.searchButtonContent
                )


            }
        }

    }
}
