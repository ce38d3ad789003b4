/*
 * A blank screen whose back presses BackPressFragment registers under kind 4.
 */
package fragments

class AboutFragment : BackPressFragment(4)
