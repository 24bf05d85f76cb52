/*
 * Pages tariff lists with one tab per key of the map given to setData. Each tab is titled by its
 * key and holds a TarifFragment for that key's list. Until setData is called the count is 0.
 * getItem and getPageTitle index the map's key order and throw if no data was set.
 */
package ru.peldavia.sasha.myrealnet.adapters

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import ru.peldavia.sasha.myrealnet.TarifFragment
import ru.peldavia.sasha.myrealnet.data.TariffDescription

class TariffsPagerAdapter(private val context: Context, fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private var list: Map<String, List<TariffDescription>>? = null

    override fun getCount(): Int {
        return list?.keys?.size ?: 0
    }

    override fun getItem(position: Int): Fragment {
        val listKey = list!!.keys.toList()[position]
        // The key comes from the map's own keys, so the value is present and the final !! only
        // guards the let.
        return list!![listKey]?.let { TarifFragment(it) }!!
    }

    override fun getPageTitle(position: Int): CharSequence {
        return list!!.keys.toList()[position]
    }

    fun setData(data: Map<String, List<TariffDescription>>){
        list = data
        notifyDataSetChanged()
    }
}
