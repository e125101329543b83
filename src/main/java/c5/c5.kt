/*
 * j_2 extends the marker interface c_2; neither declares any method.
 */
package c5

interface c_2

interface j_2 : c_2
