package unnamed;

import com.jalmebex.base.AbsChanelFragment;

public class DirectSportsFragment extends AbsChanelFragment {

    public static DirectSportsFragment newInstance() {
        return new DirectSportsFragment();
    }

    @Override
    protected void reloadContent() {
        showLoading();
        items.clear();
        subscriptions.add(dfx.a(ApiClient.fetchText("http://tv-data.example/bdtvios/tructiepvn.php"),
                ApiClient.fetchText("http://tv-data.example/bdtvios/datanew2.php?v=9"),
                (response1, response2) -> {

                    try {
                        FilmListResponse.FilmItem[] itemList = new JsonBuilder().build().a(DataDecoder.decrypt(response1, "YOUR_DECRYPT_KEY"), FilmListResponse.FilmItem[].class);
                        items.add(ItemFactory2.createSectionFromItems("Trực tiếp bóng đá", itemList));
                    } catch (Exception ignored) {
                    }

                    try {
                        FilmListResponse filmListResponse = new JsonBuilder().setLenient().build().a(DataDecoder.decrypt(response2, "YOUR_DECRYPT_KEY"), FilmListResponse.class);
                        items.addAll(ItemFactory2.createSectionsFromData(filmListResponse));
                    } catch (Exception ignored) {
                    }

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
