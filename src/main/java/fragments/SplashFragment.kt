/*
 * A blank screen whose back presses BackPressFragment registers under kind 6.
 */
package fragments

class SplashFragment : BackPressFragment(6)
