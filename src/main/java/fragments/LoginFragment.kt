/*
 * A blank screen whose back presses BackPressFragment registers under kind 7.
 */
package fragments

class LoginFragment : BackPressFragment(7)
