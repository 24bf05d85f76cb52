/*
 * Supplies the navigation action from the balance screen to the info screen as argument-free
 * NavDirections through the companion factory.
 */
package ru.peldavia.sasha.myrealnet

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class UserBalanceFragmentDirections private constructor() {
    companion object {
        fun actionBalanceDataFragmentMenuToInfoDataFragmentMenu(
        ): NavDirections = ActionOnlyNavDirections(R.id.action_balance_data_fragment_menu_to_info_data_fragment_menu)
    }
}
