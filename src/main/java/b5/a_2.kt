package b5

enum class a_2 { COROUTINE_SUSPENDED }
