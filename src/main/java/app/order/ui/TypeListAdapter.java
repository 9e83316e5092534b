/*
 * RecyclerView adapter for a list of type maps from one of three sources, picked by mode. Mode 0
 * uses the ProductTypeFragment's productTypes, mode 1 the OrderProductFragment's filteredItems,
 * and any other mode the Dealer_Stock_Activity's filteredProducts. Each row shows Typename
 * followed by NoOfProducts in brackets, plus a marker view that is visible only when IsSelect is
 * true. Count, holder creation and binding all switch on the same mode, so they agree on which
 * list and holder class are used.
 */
package app.order.ui;

import app.ui2.ItemViewHolder2;

import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.employee.tracker.Dealer_Stock_Activity;

import java.util.HashMap;

import app.util.StringUtils;

public final class TypeListAdapter extends RecyclerView.Adapter {
    public final int mode;
    /**
     * Held as Object and cast on every call, so it must match the mode given with it.
     */
    public final Object source;

    public TypeListAdapter(Object source, int mode) {
        super();
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final int getItemCount() {
        // Reads the live list size on each call, so the source has to notify the adapter after
        // changing its list.
        switch (this.mode) {
            case 0:
                return ((ProductTypeFragment) this.source).productTypes.size();
            case 1:
                return ((OrderProductFragment) this.source).filteredItems.size();
            default:
                return ((Dealer_Stock_Activity) this.source).filteredProducts.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                ProductTypeViewHolder productTypeViewHolder = (ProductTypeViewHolder) holder;
                HashMap<String, Object> productType = (HashMap<String, Object>) ((ProductTypeFragment) this.source).productTypes.get(position);
                
                String typeName = StringUtils.asString(productType.get("Typename"));
                String noOfProducts = StringUtils.asString(productType.get("NoOfProducts"));
                // Example: Typename Seeds and NoOfProducts 12 show as Seeds(12), with no space
                // before the bracket.
                productTypeViewHolder.title.setText(typeName + "(" + noOfProducts + ")");
                
                boolean isSelected = StringUtils.asBoolean(productType.get("IsSelect"));
                // GONE also frees the marker's space in the row, unlike INVISIBLE.
                productTypeViewHolder.selectedIndicator.setVisibility(isSelected ? View.VISIBLE : View.GONE);
                break;

            case 1:
                ProductViewHolder orderProductViewHolder = (ProductViewHolder) holder;
                HashMap<String, Object> productData = (HashMap<String, Object>) ((OrderProductFragment) this.source).filteredItems.get(position);
                
                String productTypeName = StringUtils.asString(productData.get("Typename"));
                String productCount = StringUtils.asString(productData.get("NoOfProducts"));
                orderProductViewHolder.nameView.setText(productTypeName + "(" + productCount + ")");
                
                boolean isProductSelected = StringUtils.asBoolean(productData.get("IsSelect"));
                orderProductViewHolder.topBorderView.setVisibility(isProductSelected ? View.VISIBLE : View.GONE);
                break;

            default:
                // The cast holds because the default branch of onCreateViewHolder builds an
                // ItemViewHolder2.
                ItemViewHolder2 itemHolder = (ItemViewHolder2) holder;
                HashMap<String, Object> itemData = (HashMap<String, Object>) ((Dealer_Stock_Activity) this.source).filteredProducts.get(position);
                
                String itemTypeName = StringUtils.asString(itemData.get("Typename"));
                String itemCount = StringUtils.asString(itemData.get("NoOfProducts"));
                itemHolder.titleView.setText(itemTypeName + "(" + itemCount + ")");
                
                boolean isItemSelected = StringUtils.asBoolean(itemData.get("IsSelect"));
                itemHolder.detailView.setVisibility(isItemSelected ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0:
                // Mode 0 and the default inflate the same row layout but wrap it in different
                // holder classes; mode 1 uses its own layout.
                View view1 = LayoutInflater.from(parent.getContext()).inflate(2131493231, parent, false);
                return new ProductTypeViewHolder(this, view1);

            case 1:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(2131493230, parent, false);
                return new ProductViewHolder(this, view2);

            default:
                View view3 = LayoutInflater.from(parent.getContext()).inflate(2131493231, parent, false);
                return new ItemViewHolder2(this, view3);
        }
    }
}
