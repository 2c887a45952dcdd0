package unnamed;

import com.jalmebex.base.AbsChanelFragment;

public class FootballLiveFragment extends AbsChanelFragment {

    public static FootballLiveFragment newInstance() {
        return new FootballLiveFragment();
    }

    @Override
    protected void reloadContent() {
        showLoading();
        items.clear();
        subscriptions.add(dfx.a(ApiClient.fetchStartVnSc(), ApiClient.fetchStartVnList(), (scheduleResponse1, scheduleResponse2) -> {
            items.add(ItemFactory2.createSectionWithList("Live bóng đá", scheduleResponse1.groups.get(0).channels));
            items.add(ItemFactory2.createSectionWithList("Live TV", scheduleResponse2.groups.get(0).channels));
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
