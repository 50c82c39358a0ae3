/*
 * Reads one element as a resumable step. Invoking c builds a fresh instance bound to the given
 * scope and starts it through i, which branches on the next token byte from reader.a. Tokens 1, 0
 * and 8 are answered at once through reader.d or reader.c. Token 6 is passed to cj.w_2.a and may
 * suspend. Any other token is reported through cj.a0_2.p.
 */
package app.media

// Reads the next JSON element; nested objects are read through the deep-recursive scope.
class ElementReader(
    @JvmField val reader: cj.w_2,
    completion: yh.f_2?
) : ai.g_2(3, completion), ei.q_2 {
    /**
     * Resume point: 0 before the token is read, 1 after the call to cj.w_2.a; any other value
     * makes i throw.
     */
    @JvmField
    var label: Int = 0

    @JvmField
    var scope: uh.a_2? = null

    /**
     * Each invocation returns a new instance, so this one's label and scope stay untouched.
     */
    override fun c(scope: Any?, unit: Any?, completion: Any?): Any? {
        val next = ElementReader(reader, completion as yh.f_2)
        next.scope = scope as uh.a_2
        return next.i(uh.v_2.a)
    }

    override fun i(result: Any?): Any? {
        val suspended = zh.a_2.COROUTINE_SUSPENDED
        var outcome = result
        when (label) {
            0 -> {
                d3.f_2.m0(outcome)
                val scope = this.scope
                val reader = this.reader
                val token = reader.a.s()
                if (token == 1.toByte()) {
                    return reader.d(true)
                }
                if (token == 0.toByte()) {
                    return reader.d(false)
                }
                if (token != 6.toByte()) {
                    if (token != 8.toByte()) {
                        return cj.a0_2.p(reader.a, "Can't begin reading element, unexpected token", 0, null, 6)
                    }
                    return reader.c()
                }
                // Set before the call so a later resumption enters branch 1 and takes the result
                // passed to i.
                label = 1
                outcome = cj.w_2.a(reader, scope, this)
                if (outcome === suspended) {
                    return suspended
                }
            }
            // On resumption, result is what the suspended cj.w_2.a call produced, and it is
            // returned after the cast below.
            1 -> d3.f_2.m0(outcome)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return outcome as bj.j_2
    }
}
