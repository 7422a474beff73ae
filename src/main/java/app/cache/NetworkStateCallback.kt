/*
 * Routes Android network callbacks according to kind. Kind 0 hands the network and an
 * available-or-lost flag to m_2.b on the target. Kind 1 posts an o_2 built with this callback and
 * the flag through l_2.f(). Capability changes are handled only for kind 2, while losses for any
 * kind other than 0 and 1 run the same k1.g update on the target.
 */
package app.cache

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.bumptech.glide.manager.o_2
import f2.l_2
import m1.m_2

// kind selects which owner receives the network events
class NetworkStateCallback(val target: Any, val kind: Int) : ConnectivityManager.NetworkCallback() {
   public override fun onAvailable(network: Network) {
      when(kind){
          // The true flag marks the network as available; onLost passes false for the same
          // network.
          0 -> m_2.b(target as m_2, network, true)
          1 -> l_2.f().post(o_2(this, true))
          else -> super.onAvailable(network)
      }
   }

   public override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
      when(kind) {
         2 -> {
            d1.o_2.a()
            networkCapabilities.toString()
            val tracker = target as k1.g
            // Passes the target's f to k1.h_2.a and hands the result to the target's c.
            tracker.c(k1.h_2.a(tracker.f))
         }
         else -> super.onCapabilitiesChanged(network, networkCapabilities)
      }
   }

   public override fun onLost(network: Network) {
      when(kind){
          0 -> m_2.b(target as m_2, network, false)
          1 -> l_2.f().post(o_2(this, false))
          else -> {
              d1.o_2.a()
              val tracker = target as k1.g
              tracker.c(k1.h_2.a(tracker.f))
          }
      }
   }
}
