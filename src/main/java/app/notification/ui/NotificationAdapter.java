/*
 * Backs a notification list with an ArrayAdapter that keeps two lists: the full set given to the
 * constructor and the subset currently shown. getCount, getItem and getView all read only the
 * shown list, so filtering just swaps which list that is. NotificationFilter scans the full list
 * for the keyword in each title or body and passes the matches to setNotifications, which redraws
 * the list. An empty or null query puts the full list back. Each row keeps its text views in a
 * holder stored in the view's tag, so recycled rows skip the lookups.
 */
package app.notification.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import util.DateUtils;
import util.StringUtils;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import model.NotificationDTO;

import java.util.ArrayList;
import java.util.List;

/** Adapter for Notification */
public class NotificationAdapter extends ArrayAdapter<NotificationDTO> implements Filterable {

  /**
   * Holds the caller's list itself rather than a copy, and it is the only list the filter
   * searches; when the constructor gets null it stays an empty list.
   */
  private List<NotificationDTO> allNotifications = new ArrayList<>();
  private List<NotificationDTO> displayedNotifications = new ArrayList<>();
  private Context context;
  private LayoutInflater inflater;
  private NotificationFilter filter;

  public NotificationAdapter(
      Context context, List<NotificationDTO> notifications) {
    super(context, R.layout.list_item_notification, notifications);
    this.context = context;
    if (notifications != null) {
      this.allNotifications = notifications;
    }
    setNotifications(notifications);
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  /**
   * Null becomes an empty list so getCount and getItem never meet null, and every change redraws
   * the whole list.
   */
  private void setNotifications(List<NotificationDTO> notifications) {
    displayedNotifications = notifications;
    if (notifications == null) {
      displayedNotifications = new ArrayList<>();
    }
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return displayedNotifications.size();
  }

  @Override
  public View getView(int position, View view, ViewGroup viewGroup) {
    NotificationViewHolder holder;
    // A null view means there is no row to recycle, so the row is inflated once and its three text
    // views are found and kept in the tag; later binds read them back from the tag.
    if (view == null) {
      view = inflater.inflate(R.layout.list_item_notification, null);
      holder = new NotificationViewHolder();
      holder.titleView = (TextView) view.findViewById(R.id.tv_title);
      holder.bodyView = (TextView) view.findViewById(R.id.tv_body);
      holder.timestampView = (TextView) view.findViewById(R.id.tv_timestamp);
      view.setTag(holder);
    } else {
      holder = (NotificationViewHolder) view.getTag();
    }
    NotificationDTO item = getItem(position);
    if (item != null) {
      // Formatting through %s turns a null title, body or formatted date into the text "null"
      // instead of failing.
      holder.titleView.setText(String.format("%s", item.getTitle()));
      holder.bodyView.setText(String.format("%s", item.getBody()));
      holder.timestampView.setText(String.format("%s", DateUtils.formatDateTime(item.getTimestamp())));
    }
    return view;
  }

  @Override
  public NotificationDTO getItem(int position) {
    return displayedNotifications.get(position);
  }

  @Override
  public Filter getFilter() {
    if (filter == null) {
      filter = new NotificationFilter();
    }
    return filter;
  }

  @Override
  public long getItemId(int i) {
    // The id is only the position, so the same notification gets a different id once filtering
    // changes which rows are shown.
    return i;
  }

  /** Filters notifications by title or body */
  public class NotificationFilter extends Filter {

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
      FilterResults results = new FilterResults();
      List<NotificationDTO> displayed = new ArrayList<>();
      // With no keyword the full list object itself is returned, so after publishing both fields
      // refer to the same list.
      if (charSequence == null || charSequence.length() == 0) {
        results.values = allNotifications;
        results.count = allNotifications.size();
      } else {
        String keyword = charSequence.toString();
        for (NotificationDTO notification : allNotifications) {
          if (matches(notification, keyword)) {
            displayed.add(notification);
          }
        }
        results.values = displayed;
        results.count = displayed.size();
      }
      return results;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
      // Receives whatever performFiltering put in values, which is always a list of notifications,
      // and hands it to setNotifications to show.
      setNotifications((List<NotificationDTO>) filterResults.values);
    }

    /**
     * True when the keyword occurs in the title, or failing that in the body; a null entry never
     * matches. How case is treated is left to StringUtils.contains.
     */
    private boolean matches(NotificationDTO notification, String keyword) {
      if (notification == null) return false;
      if (StringUtils.contains(notification.getTitle(), keyword)) {
        return true;
      }
      if (StringUtils.contains(notification.getBody(), keyword)) {
        return true;
      }
      return false;
    }
  }

  /** ViewHolder for Notification */
  class NotificationViewHolder {
    private TextView titleView;
    private TextView bodyView;
    private TextView timestampView;
  }
}
