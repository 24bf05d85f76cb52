/*
 * Binds tariff descriptions to cards with a name, a bullet list and an image. The image URL is the
 * tariffs_url resource, then the description's image name, then ".jpg", with the scheme forced to
 * https. Coil loads the image asynchronously into the card's ImageView. It shows a loading
 * animation meanwhile and, on failure, a bundled drawable of the same name or a generic
 * broken-image icon.
 */
package ru.peldavia.sasha.myrealnet.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import ru.peldavia.sasha.myrealnet.R
import ru.peldavia.sasha.myrealnet.data.TariffDescription
import ru.peldavia.sasha.myrealnet.databinding.TariffItemViewBinding

class TariffAdapter(private val context: Context, private var data: List<TariffDescription>) :
    RecyclerView.Adapter<TariffAdapter.TariffViewHolder>() {
    class TariffViewHolder(val binding: TariffItemViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TariffViewHolder {
        val binding = TariffItemViewBinding.inflate(LayoutInflater.from(parent.context))
        return TariffViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TariffViewHolder, position: Int) {
        val description = data[position]
        val imageLoaderUrl =
            context.resources.getString(R.string.tariffs_url) + description.image + ".jpg"
        // Whatever scheme the resource string has, it is replaced. For example, image "basic"
        // becomes the base URL followed by basic.jpg, fetched over https.
        val imageUri = imageLoaderUrl.toUri().buildUpon().scheme("https").build()

        // Local drawable with the image's name if there is one, otherwise the generic broken image
        val defImageId =  if (context.resources.getIdentifier(
                description.image,
                "drawable",
                context.packageName
            ) != 0
        ) {
            context.resources.getIdentifier(
                description.image,
                "drawable",
                context.packageName
            )
        } else {
            R.drawable.ic_broken_image
        }

        Log.d("BITMAPS", "Image: $imageUri")

        with(holder.binding.tariffImage) {
            val imageLoader = Coil.imageLoader(context)
            val request = ImageRequest.Builder(context)
                .data(imageUri)
                .target(this)
                .apply {
                    placeholder(R.drawable.loading_animation)
                    error(defImageId)
                }
                .build()
            // enqueue returns at once. The result is delivered to the target view later.
            imageLoader.enqueue(request)
        }
        holder.binding.tariffName.text = description.name
        // Each description line is formatted with bullet_item and appended in order. Two lines
        // give two formatted items, and an empty description leaves the text empty.
        var bulletList = ""
        description.description.forEach {
            bulletList += context.getString(R.string.bullet_item, it)
        }
        holder.binding.tariffBulletList.text = bulletList
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
