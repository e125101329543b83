/*
 * Declares h_2, a class with no fields or methods.
 */
package C2

class h_2
