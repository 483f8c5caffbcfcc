package models

/** A country offered for holidays; the ones imported are kept in the `holidays` table. */
data class Country(val id: Int?, val name: String, val code: String)
