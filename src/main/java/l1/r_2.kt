package l1

/** Result of a text-input dialog; [kind] selects what the entered text does. */
class r_2(val kind: Int, val target: Any?, val payload: Any?) : (String) -> Unit {
    override fun invoke(text: String) {
        TODO("issue 7: kind 7 creates the group named text with the channel of the details dialog")
    }
}
