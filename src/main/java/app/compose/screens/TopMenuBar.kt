/*
 * Draws a dark top bar with rounded bottom corners, holding a temperature box and three calendar
 * buttons pushed to its right end. TopMenuBar owns the weather and forecast state, loads it once
 * through loadWeather, and opens a forecast dialog when the temperature box is tapped. TopBarIcon
 * and MonthDropdownButton share the same 43dp tile and 2dp underline layout, so the underline of
 * whichever tile matches currentRoute turns white. TopBarIcon reports taps through a callback,
 * while the month tile only toggles its own dropdown menu.
 */
package app.compose.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fair.quest.fairquest.R

/**
 * Shows a calendar tile that opens a dropdown instead of navigating, and underlines itself when
 * currentRoute is exactly "month".
 */
@Composable
fun MonthDropdownButton(
    currentRoute: String?,
) {
    val context = LocalContext.current
    // Remembered per composition, so the open or closed state survives recomposition but resets if
    // the button leaves the screen.
    val showMenu = remember { mutableStateOf(false) }
    val isSelected = currentRoute == "month"

    Column(
        modifier = Modifier
            .padding(horizontal = 1.dp)
            .width(43.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each tap flips the flag, so a second tap on the tile closes a menu that is already open.
        Box(
            modifier = Modifier
                .size(43.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(Color(0xFF3A3A3A))
                .clickable { showMenu.value = !showMenu.value },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.calendar_month),
                contentDescription = "Select Month",
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(6.dp))
            )
        }

        // Tapping outside the menu sets the flag to false through onDismissRequest, which keeps
        // the menu and the flag in step.
        DropdownMenu(
            expanded = showMenu.value,
            onDismissRequest = { showMenu.value = false }
        ) {
            // The shared flag is passed along with the context, so the content can read or change
            // whether the menu is open.
            MonthDropdownContent(context, showMenu)
        }

        // Small indicator if selected (like underline)
        Box(
            modifier = Modifier
                .width(24.dp)
                .height(2.dp)
                .background(if (isSelected) Color.White else Color.Transparent)
        )
    }
}

/**
 * Builds a tile that calls onClick when tapped and shows a white underline only when route equals
 * currentRoute.
 */
@Composable
fun TopBarIcon(
    iconRes: Int,
    route: String?,
    currentRoute: String,
    onClick: () -> Unit
) {
    // A null route can never equal the non-null currentRoute, so such a tile is never shown as
    // selected.
    val isSelected = currentRoute == route
    Column(
        modifier = Modifier
            .padding(horizontal = 1.dp)
            .width(43.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(43.dp)
                .clip(RoundedCornerShape(6.dp)) // Match month
                .background(Color(0xFF3A3A3A)) // Match month
                .clickable { onClick() },
            contentAlignment = Alignment.Center
        ) {
            // The route doubles as the accessibility label, so a null route leaves the image
            // without a description.
            Image(
                painter = painterResource(iconRes),
                contentDescription = route,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(6.dp))
            )
        }

        // Small indicator if selected
        Box(
            modifier = Modifier
                .width(24.dp)
                .height(2.dp)
                .background(if (isSelected) Color.White else Color.Transparent)
        )
    }
}

/**
 * Only onAction1 and onAction3 are wired to tiles; the month tile handles its own taps through its
 * dropdown.
 */
@Composable
fun TopMenuBar(
    currentRoute: String,
    onAction1: () -> Unit = {},
    onAction2: () -> Unit = {},
    onAction3: () -> Unit = {},
    onAction4: () -> Unit = {},
    onAction5: () -> Unit = {},
    onAction6: () -> Unit = {},
    onAction7: () -> Unit = {}
) {
    val context = LocalContext.current

    // Every text value starts as a placeholder and is shown as is until something writes a new
    // value into its state.
    val temperature = remember { mutableStateOf("--°") }
    val weatherLoaded = remember { mutableStateOf(false) }

    val showForecastDialog = remember { mutableStateOf(false) }
    val maxTemp = remember { mutableStateOf("--") }
    val precip = remember { mutableStateOf("--") }
    val minTemp = remember { mutableStateOf("--") }
    val cond = remember { mutableStateOf("--") }
    val wind = remember { mutableStateOf("--") }

    // Load forecast
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs once when the bar enters composition and is not restarted on
        // recomposition; the state holders are passed in so the loader can write to them.
        loadWeather(
            context, weatherLoaded, maxTemp, minTemp, wind, precip, temperature, cond)
    }

    // The dialog exists only while the flag is true; both the OK button and an outside tap clear
    // it.
    if (showForecastDialog.value) {
        AlertDialog(
            onDismissRequest = { showForecastDialog.value = false },
            confirmButton = { DialogDismissButton("OK", openState = showForecastDialog) },
            title = ComposableLambdas.FORECAST_TITLE,
            text = { ForecastDetailsContent(maxTemp, minTemp, precip, cond, wind) }
        )
    }

    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(bottomEnd = 10.dp, bottomStart = 10.dp),
        color = Color(0xFF2C2C2C),
        tonalElevation = 0.dp,
        shadowElevation = 4.dp
    ) {
        // SpaceBetween with two children puts the empty first Row at the start and the second Row
        // at the end, which right-aligns the weather box and icons.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .padding(start = 1.dp)
                .padding(horizontal = 0.dp),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Left side
            Row(
                verticalAlignment = Alignment.Bottom,
                horizontalArrangement = Arrangement.Start
            ) {
            }

            Row(
                verticalAlignment = Alignment.Bottom,
                horizontalArrangement = Arrangement.Start
            ) {
                // Weather
                Column(
                    modifier = Modifier
                        .width(71.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // This box is 69dp wide to fit the temperature text, against 43dp for the icon
                    // tiles, and tapping it opens the forecast dialog.
                    Box(
                        modifier = Modifier
                            .width(69.dp)
                            .height(43.dp)
                            .clip(RoundedCornerShape(6.dp))
                            .background(Color(0xFF3A3A3A))
                            .clickable { showForecastDialog.value = true },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = temperature.value,
                            color = Color.White,
                            style = MaterialTheme.typography.bodySmall,
                            fontSize = 12.sp,
                            modifier = Modifier.padding(4.dp),
                            textAlign = TextAlign.Center,
                            lineHeight = 14.sp
                        )
                    }

                    // This spacer is always transparent; it stands in for the 2dp underline so
                    // this column has the same structure as the icon tiles.
                    Box(
                        modifier = Modifier
                            .width(20.dp)
                            .height(2.dp)
                            .background(Color.Transparent)
                    )
                }

                // The agenda and week tiles map to onAction1 and onAction3, and each compares its
                // own route string with currentRoute.
                TopBarIcon(R.drawable.calendar_agenda, "agenda", currentRoute, onAction1)
                // Only the route is passed here, since this tile takes no click callback.
                MonthDropdownButton(currentRoute)
                TopBarIcon(R.drawable.calendar_week, "week", currentRoute, onAction3)
            }
        }
    }
}
