/*
 * Converts percentage readings into discrete step levels, and rounds integers to the nearest ten,
 * returned as a count of tens.
 */
package app.wifi.setup

fun mapToLevel(value: Int?, stepSize: Int?): Int? {
    "value : $value".logMessage("stepSize : $stepSize")
    // Only exact percentages match, so with 3 steps 33 maps to 1 but 34 gives null, and a step
    // size other than 3, 4 or 6 also gives null.
    return when (stepSize) {
        3 -> {
            when (value) {
                0 -> 0
                33 -> 1
                66 -> 2
                100 -> 3
                else -> null
            }
        }
        4 -> {
            when (value) {
                0 -> 0
                25 -> 1
                50 -> 2
                75 -> 3
                100 -> 4
                else -> null
            }
        }
        6 -> {
            when (value) {
                0 -> 0
                16 -> 1
                32 -> 2
                48 -> 3
                64 -> 4
                80 -> 5
                100 -> 6
                else -> null
            }
        }
        else -> null
    }
}

fun Int?.roundToTens(): Int? {
    return this?.let {
        val rounded = (it / 10) * 10
        val ceiling = rounded + 10
        // Ties round down: 45 gives rounded 40 and ceiling 50 with both distances 5, so the result
        // is 4, while 46 gives 5.
        if ((it - rounded) > (ceiling - it)) ceiling / 10 else rounded / 10
    }
}
