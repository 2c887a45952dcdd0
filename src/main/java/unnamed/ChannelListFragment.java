package unnamed;

import com.jalmebex.base.AbsChanelFragment;

public class ChannelListFragment extends AbsChanelFragment {

    public static ChannelListFragment newInstance() {
        return new ChannelListFragment();
    }

    @Override
    protected void reloadContent() {
        showLoading();
        items.clear();
        subscriptions.add(HttpRequest2.get("http://203.0.113.10/GAME/livetv/livetivi_football.php")
                .addParam("method", "GET_LIST_CHANEL")
                .addParam("package_name", "com.example.app")
                .build()
                .parseAs(CategoryResponse.class)
                .c(channelResponse -> {
                    items.addAll(ItemFactory2.createSectionsFromGroups(channelResponse.categories));
                    return true;
                })
                .b(djb.a())
                .c(djb.a())
                .a(dge.a())
                .a(result -> {
                    sortChannels();
                }, e -> {
                    sortChannels();
                }));
    }
}
