package B

/** Marker stored in place of null. */
class b_2
