/*
 * Stand-in for the helper library's rewarded-ad callbacks (see com.zipoapps.premiumhelper.d_2).
 */
package m6

/** Told when the rewarded ad has loaded. */
fun interface C_2 {
    fun a()
}

/** Told when the user earned the reward. */
fun interface E_2 {
    fun a()
}
