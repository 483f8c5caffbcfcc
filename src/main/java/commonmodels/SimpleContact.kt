package commonmodels

/** A device contact with its birthday and anniversary dates ("yyyy-MM-dd", or "--MM-dd" without a year). */
data class SimpleContact(
    val contactId: Int,
    val name: String,
    val birthdays: ArrayList<String> = ArrayList(),
    val anniversaries: ArrayList<String> = ArrayList(),
)
