/*
 * A checked exception carrying a message; G3.b_2.K throws it when JPEG compression fails.
 */
package T

class a_2(message: String) : Exception(message)
