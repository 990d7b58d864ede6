package app.wifi.setup

import timber.log.Timber
import java.util.regex.Pattern

fun isCurrentPassword(text: String?, text1: String?): Boolean
{
    "comparing new pass with current pass".logMessage("isNotTheSame")
    // False whenever the current value is null, even when text is also null.
    return if (text1 != null) text1 == text else false
}

// Logs as "thread <name> | <function> : <message>"
fun String.logMessage(function: String)
{
    Timber.d("thread ${Thread.currentThread().name} | $function : $this")
}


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
