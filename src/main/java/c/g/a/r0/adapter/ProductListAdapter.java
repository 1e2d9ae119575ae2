/*
 * Feeds ProductInfo entries to a list view, one row per product. Each row is inflated from
 * item_layout once, and its three views are cached in a ProductViewHolder kept as the view's tag,
 * so recycled rows are refilled without new lookups.
 */
package c.g.a.r0.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hms.iap.entity.ProductInfo;
import com.mivovik.learnswedishfree.R;

import java.util.List;

public class ProductListAdapter extends BaseAdapter {
    public Context context;

    public List<ProductInfo> products;

    public ProductListAdapter(Context context, List<ProductInfo> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list instead of indexing into it.
        return products == null || products.size() <= 0 ? null : products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than staying with a
        // product.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductInfo product = products.get(position);
        ProductViewHolder holder;
        // Inflate only when no recycled row is passed in; otherwise reuse the holder stored in the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_layout, null);
            holder = new ProductViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }
        holder.nameView.setText(product.getProductName());
        holder.priceView.setText(product.getPrice());
        // Only price type 1 hides the image, since 8 is View.GONE.
        if (product.getPriceType() == 1) {
            holder.imageView.setVisibility(8);
        }
        return convertView;
    }

    public static class ProductViewHolder {
        public TextView nameView;
        public TextView priceView;
        public ImageView imageView;

        public ProductViewHolder(View view) {
            nameView = view.findViewById(R.id.item_name);
            priceView = view.findViewById(R.id.item_price);
            imageView = view.findViewById(R.id.item_image);
        }
    }
}
