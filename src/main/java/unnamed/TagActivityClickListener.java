/*
 * Click handler built on DebouncingOnClickListener whose doClick forwards any click to
 * TagActivity.onViewClicked. The stored view binding is not used here.
 */
package unnamed;

import android.view.View;

import com.game.strategy.ui.activity.TagActivity;
import com.game.strategy.ui.activity.TagActivity_ViewBinding;

public class TagActivityClickListener extends DebouncingOnClickListener {
  public final TagActivity_ViewBinding binding;
  public final TagActivity activity;
  
  public TagActivityClickListener(TagActivity_ViewBinding binding, TagActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }
  
  @Override
  public void doClick(View view) {
    this.activity.onViewClicked();
  }
}
