package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list adapter whose rows are view bindings: the factory makes a row's binding, the binder fills
 * it with the item at a position.
 */
class BindingAdapter<T> : RecyclerView.Adapter<BindingAdapter.Holder>() {
    private var list: MutableList<T>? = null
    private var itemFactory: ((ViewGroup, Int) -> ViewBinding)? = null
    private var itemBinder: ((T, Int, ViewBinding) -> Unit)? = null

    class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    fun getItems(): MutableList<T>? = list

    fun setItems(items: List<T>) {
        list = items.toMutableList()
        notifyDataSetChanged()
    }

    fun setItemFactory(factory: (ViewGroup, Int) -> ViewBinding) {
        itemFactory = factory
    }

    fun setItemBinder(binder: (T, Int, ViewBinding) -> Unit) {
        itemBinder = binder
    }

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(itemFactory!!(parent, viewType))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        itemBinder?.invoke(list!![position], position, holder.binding)
    }
}
