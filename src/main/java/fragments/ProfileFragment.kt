/*
 * A blank screen whose back presses BackPressFragment registers under kind 2.
 */
package fragments

class ProfileFragment : BackPressFragment(2)
