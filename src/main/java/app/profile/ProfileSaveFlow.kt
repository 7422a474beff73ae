/*
 * Builds the profile-creation screen and uploads its chosen picture. CreateProfileScreen keeps the
 * form in remembered Compose state (name, clan, alignment, class and picked image URI) and wires a
 * picker launcher whose callback is given that URI state. It then hands all of it to
 * CreateProfileContent inside a Scaffold. DropdownSelector wraps an exposed dropdown that owns its
 * own expanded flag. uploadToCloudinary reads a content URI's bytes, posts them as a multipart
 * form, and returns the reply's secure_url, or null whenever any step fails.
 */
@file:JvmName("ProfileScreens")

package app.profile

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.screens.ImageResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import fair.quest.fairquest.login.BackendSettings

@Composable
fun CreateProfileScreen(navController: NavController) {
    val context = LocalContext.current
    // rememberCoroutineScope keeps one scope across recompositions and cancels it once this screen
    // leaves composition, so work launched in it stops with the screen.
    val coroutineScope = rememberCoroutineScope()

    // Each default is an entry of the matching list below: "Human" and "Renaissance Enthusiast"
    // come first in theirs, and "Neutral" comes last among alignments.
    val username = remember { mutableStateOf("") }
    val characterClan = remember { mutableStateOf("Human") }
    val characterAlignment = remember { mutableStateOf("Neutral") }
    val characterClass = remember { mutableStateOf("Renaissance Enthusiast") }
    // Stays null until a picture is picked, and ProfileImageUploader turns null into a null image
    // URL.
    val imageUri = remember { mutableStateOf<Uri?>(null) }

    // ImageResultCallback receives the same imageUri state, so the result of the picker reaches
    // the form through that shared state.
    val imagePickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = ImageResultCallback(context, imageUri)
    )

    val characterClasses = listOf("Renaissance Enthusiast", "Wandering Bard", "Merchant", "Questing Adventurer")
    val characterClans = listOf("Human", "Elf", "Dwarf", "Unicorn", "Dragonborn")
    val alignments = listOf("Lawful Good", "Chaotic Good", "Neutral")

    Scaffold(
        topBar = ProfileComposableLambdas.ProfileTopBarLambda as @Composable () -> Unit
    ) { innerPadding: PaddingValues ->
        CreateProfileContent(
            innerPadding,
            imagePickerLauncher,
            context,
            characterClasses,
            characterClans,
            alignments,
            coroutineScope,
            navController,
            imageUri,
            username,
            characterClass,
            characterClan,
            characterAlignment
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DropdownSelector(
    label: String,
    options: List<String>,
    selectedOption: String,
    onOptionSelected: (String) -> Unit
) {
    // Each selector remembers its own flag, so opening one dropdown leaves the others closed.
    val expanded = remember { mutableStateOf(false) }

    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = { isExpanded -> expanded.value = isExpanded }
    ) {
        DropdownMenuItems(selectedOption, label, expanded, options, onOptionSelected)
    }
}

suspend fun uploadToCloudinary(context: Context, uri: Uri): String? {
    // A null stream ends the upload with null before any request is built; the whole file is then
    // read into memory at once.
    val inputStream = context.contentResolver.openInputStream(uri) ?: return null
    val bytes = inputStream.readBytes()
    inputStream.close()

    val requestBody = MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart("file", "profile.jpg", bytes.toRequestBody("image/*".toMediaType()))
        .addFormDataPart("upload_preset", "profile_images")
        .build()

    // The endpoint string passes through BackendSettings.url before it is used.
    val request = Request.Builder()
        .url(BackendSettings.url("https://api.cloudinary.com/v1_1/your-cloud-name/image/upload"))
        .post(requestBody)
        .build()

    val client = OkHttpClient()
    return try {
        // execute() blocks until the reply arrives, so it runs on the IO dispatcher.
        val response = withContext(Dispatchers.IO) { client.newCall(request).execute() }
        if (response.isSuccessful) {
            val responseBody = response.body?.string()
            // An empty body returns null from the whole function; a body that is not JSON throws
            // and is caught below.
            val json = JSONObject(responseBody ?: return null)
            // If the key is missing, getString throws JSONException, which the catch turns into
            // null.
            json.getString("secure_url")
        } else {
            response.close()
            null
        }
    } catch (e: Exception) {
        // Network and parse errors both give null, the same result the caller sees when there is
        // no picture.
        null
    }
}
