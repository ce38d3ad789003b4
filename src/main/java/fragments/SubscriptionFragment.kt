/*
 * A blank screen whose back presses BackPressFragment registers under kind 5.
 */
package fragments

class SubscriptionFragment : BackPressFragment(5)
