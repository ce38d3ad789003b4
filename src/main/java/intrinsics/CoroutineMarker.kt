package intrinsics

// Marks a coroutine body that suspended instead of returning a value
enum class CoroutineMarker { COROUTINE_SUSPENDED }
