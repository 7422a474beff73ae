/*
 * Lays out composable content with a custom measure policy. FlowRow supplies defaults and forwards
 * every setting to Flow. Flow builds a FeedbackLambdas policy from the spacing, size, arrangement
 * and alignment values and hands it, with the content, to Compose's Layout.
 */
package ui.flowlayout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The defaults give a Wrap main-axis size, Start arrangement and alignment, and zero spacing on
 * both axes.
 */
@Composable
fun FlowRow(
    modifier: Modifier = Modifier,
    mainAxisSize: SizeMode = SizeMode.Wrap,
    mainAxisArrangement: FlowArrangement = FlowArrangement.Start,
    mainAxisSpacing: Dp = 0.dp,
    crossAxisAlignment: ComposableLambdas = ComposableLambdas.Start,
    crossAxisSpacing: Dp = 0.dp,
    crossAxisArrangement: FlowArrangement = FlowArrangement.Start,
    content: @Composable () -> Unit

) {
    Flow(
        modifier = modifier,
        mainAxisSize = mainAxisSize,
        mainAxisArrangement = mainAxisArrangement,
        mainAxisSpacing = mainAxisSpacing,
        crossAxisAlignment = crossAxisAlignment,
        crossAxisSpacing = crossAxisSpacing,
        crossAxisArrangement = crossAxisArrangement,
        content = content
    )
}

@Composable
internal fun Flow(
    modifier: Modifier,
    mainAxisSize: SizeMode,
    mainAxisArrangement: FlowArrangement,
    mainAxisSpacing: Dp,
    crossAxisAlignment: ComposableLambdas,
    crossAxisSpacing: Dp,
    crossAxisArrangement: FlowArrangement,
    content: @Composable () -> Unit
) {

    // The policy is rebuilt from these arguments, and Layout uses it to measure and place whatever
    // children content emits.
    val measurePolicy = FeedbackLambdas(
        mainAxisSpacing = mainAxisSpacing,
        mainAxisSize = mainAxisSize,
        crossAxisSpacing = crossAxisSpacing,
        mainAxisArrangement = mainAxisArrangement,
        crossAxisArrangement = crossAxisArrangement,
        crossAxisAlignment = crossAxisAlignment
    )
    Layout(
        content = { content() },
        modifier = modifier,
        measurePolicy = measurePolicy
    )

}
