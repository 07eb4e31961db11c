package unnamed

/** A mainland mobile number: 11 digits starting with 1. */
object PhoneUtils {
    private val PHONE = Regex("^1\\d{10}$")

    fun isPhone(phone: String): Boolean = PHONE.matches(phone)
}
