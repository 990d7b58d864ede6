package app.wifi.setup

import com.mitenia.aylasdk.AylaAPIRequest
import timber.log.Timber
import java.util.regex.Pattern

fun isCurrentPassword(text: String?, currentValue: String?): Boolean
{
    "comparing new pass with current pass".logMessage("isNotTheSame")
    // False whenever the current value is null, even when text is also null.
    return if (currentValue != null) currentValue == text else false
}

// Logs as "thread <name> | <function> : <message>"
fun String.logMessage(function: String)
{
    Timber.d("thread ${Thread.currentThread().name} | $function : $this")
}

/** The line logMessage writes, returned for logMethodName to log. */
fun String.checkAndJoinThreadName(function: String) = "thread ${Thread.currentThread().name} | $function : $this"

/** Logs a line built by checkAndJoinThreadName. */
fun String.logMethodName() = Timber.d(this)

/** Logs a request handle the way logMessage logs a message. */
fun AylaAPIRequest<*>.logRequest(function: String) = toString().logMessage(function)


/**
 * Whole seconds since the epoch; milliseconds are truncated.
 */
fun currentTimeSeconds(): Long = (System.currentTimeMillis() / 1000)

fun String.isValidEmail(): Boolean
{
    return try
    {
        android.util.Patterns.EMAIL_ADDRESS.matcher(
            this).matches()
    }
    catch (e: java.lang.Exception)
    {
        return false
    }
}

fun String.hasUpperAndLowerCase(): Boolean
{
    return try
    {
        // Matches only when at least one uppercase and one lowercase ASCII letter appear.
        val regularExpression = "^(?=.*[A-Z])(?=.*[a-z]).+$"
        Pattern.compile(regularExpression).matcher(
            this).matches()
    }
    catch (e: java.lang.Exception)
    {
        return false
    }
}

fun String.hasSpecialChar(): Boolean
{
    return try
    {
        // Any digit or one of @!?#$-%^&+= satisfies this check.
        val regularExpression = "^(?=.*[@!?#$\\-%^&+=0-9]).+$"
        Pattern.compile(regularExpression).matcher(
            this).matches()
    }
    catch (e: java.lang.Exception)
    {
        return false
    }
}

/**
 * The log helpers above for callers that name them through an object.
 */
object DebugLog {
    @JvmStatic
    fun trace(function: String, tag: String) = "trace".logMessage("$tag | $function")

    /** Logs message under function. */
    @JvmStatic
    fun log(message: String, function: String) = message.logMessage(function)

    /** Same as log, for the callers that name it debug. */
    @JvmStatic
    fun debug(message: String, function: String) = message.logMessage(function)

    /** The validation helpers above under the names the sign-up listener uses. */
    @JvmStatic
    fun isValidEmail(text: String) = text.isValidEmail()

    @JvmStatic
    fun hasMixedCase(text: String) = text.hasUpperAndLowerCase()

    @JvmStatic
    fun hasSpecialCharacter(text: String) = text.hasSpecialChar()

    /** Same as log, for the callers that name it d. */
    @JvmStatic
    fun d(message: String, function: String) = message.logMessage(function)
}
