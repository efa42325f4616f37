/*
 * Shows the games for one console, passed in the "extra_console" intent extra, and lets the user
 * filter, search and watch download changes. The view model's games LiveData drives the list: each
 * new value hides the loading popup, sets the empty message and goes to GameListAdapter. The
 * toolbar filter action creates one GameFilterPopupView on first use, fills its chips on a disk
 * thread and then the main thread, and calls viewModel.filter each time the popup closes. Download
 * events reach the adapter only between onResume and onPause, when the listener is registered.
 */
package com.renbedor.retrosaga_retroland.arp002.arp006;

import adapter.GameListAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.renbedor.retrosaga_retroland.arp002.arp010.ARP88SearchActivity;
import com.renbedor.retrosaga_retroland.arp003.AppExecutors;
import com.renbedor.retrosaga_retroland.arp003.CommonUtils;
import com.renbedor.retrosaga_retroland.arp003.NoticeUtils;
import com.renbedor.retrosaga_retroland.arp003.DialogHelper;
import com.renbedor.retrosaga_retroland.arp003.TitleHelper;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.tonyodev.fetch2.Download;

import java.util.List;

import databinding.GameListBinding;
import fetch.FetchHolder;
import fetch.FetchListener;
import fetch.FetchListenerAdapter;
import logging.Logger;
import model.GameList;
import popup.PopupFactory;

import com.renbedor.retrosaga_retroland.R;

public class ARP88GameListActivity extends AppCompatActivity {
    GameListBinding binding;
    GameListAdapter adapter;
    GameListViewModel viewModel;
    /**
     * Created on the first filter tap and reused afterwards, so the chip choices persist between
     * openings. While it is null, an empty game list shows no empty message.
     */
    private GameFilterPopupView filterPopup;

    /**
     * Holds the most recent loading popup, because every call to showLoadingPopup replaces it.
     */
    BasePopupView loadingPopup;

    /**
     * Filter panel under the toolbar. Each chip group writes the chosen chip's tag into one of the
     * fields below, and the current* accessors turn those fields into arguments for
     * viewModel.filter.
     */
    class GameFilterPopupView extends PartShadowPopupView {

        /**
         * Platform, genre and sort hold the tag of the checked chip. "All" is the sentinel for no
         * restriction and is what each group's first chip carries.
         */
        private String platform = "All";
        private String genre = "All";
        private String sort = "All";

        private boolean favoriteOnly = false;

        ChipGroup platformGroup;
        ChipGroup genreGroup;
        ChipGroup sortGroup;
        ChipGroup favoriteGroup;

        public GameFilterPopupView(Context context) {
            super(context);
        }

        /**
         * Uses the Choice chip style so each chip can be checked inside a ChipGroup. The tag keeps
         * the raw value, while the text may be localized, so the fields never depend on the
         * display language.
         */
        private Chip createChip(String chipText, String tag) {
            com.google.android.material.chip.ChipDrawable chipDrawable = com.google.android.material.chip.ChipDrawable.createFromAttributes(getContext(), null, 0, com.google.android.material.R.style.Widget_MaterialComponents_Chip_Choice);
            Chip chipView = new Chip(getContext());
            chipView.setChipDrawable(chipDrawable);
            chipView.setText(chipText);
            CommonUtils.initChip(chipView);
            chipView.setTag(tag);
            return chipView;
        }

        /**
         * Turns the "All" sentinel into an empty string, for example platform "All" gives "" and
         * platform "NES" gives "NES". The same mapping feeds the empty-list message.
         */
        private String currentPlatform() {
            return "All".equalsIgnoreCase(platform) ? "" : platform;
        }

        /**
         * Adds the "All" chip first, then one chip per name. It checks the chip matching the
         * stored platform, ignoring case, so an earlier choice is restored. The group is looked up
         * here as well if onCreate has not yet bound it.
         */
        private void addPlatformChips(List<String> list) {
            Chip chipFirst = createChip(getString(R.string.all), "All");
            if (platformGroup == null) {
                initPlatformGroup();
            }
            if (chipFirst != null) {
                platformGroup.addView(chipFirst);
                if ("All".equalsIgnoreCase(platform)) {
                    chipFirst.setChecked(true);
                }
            }

            for (String name : list) {
                Chip chip = createChip(name, name);
                if (chip == null) {
                    continue;
                }
                platformGroup.addView(chip);
                if (name.equalsIgnoreCase(platform)) {
                    chip.setChecked(true);
                }
            }
        }

        private String currentGenre() {
            return "All".equalsIgnoreCase(genre) ? "" : genre;
        }

        /**
         * Builds the genre chips in the same way as the platform chips: "All" first, and the chip
         * for the stored genre is checked.
         */
        private void addGenreChips(List<String> list) {
            Chip chipFirst = createChip(getString(R.string.all), "All");

            if (genreGroup == null) {
                initGenreGroup();
            }
            if (chipFirst != null) {
                genreGroup.addView(chipFirst);
                if ("All".equalsIgnoreCase(genre)) {
                    chipFirst.setChecked(true);
                }
            }

            for (String name : list) {
                Chip chip = createChip(name, name);
                if (chip == null) {
                    continue;
                }
                genreGroup.addView(chip);
                if (name.equalsIgnoreCase(genre)) {
                    chip.setChecked(true);
                }
            }
        }

        private String currentSort() {
            return "All".equalsIgnoreCase(sort) ? "" : sort;
        }

        /**
         * Builds the sort chips in the same way: "All" first, and the chip for the stored sort is
         * checked.
         */
        private void addSortChips(List<String> list) {
            Chip chipFirst = createChip(getString(R.string.all), "All");

            if (sortGroup == null) {
                initSortGroup();
            }
            if (chipFirst != null) {
                sortGroup.addView(chipFirst);
                if ("All".equalsIgnoreCase(sort)) {
                    chipFirst.setChecked(true);
                }
            }

            for (String name : list) {
                Chip chip = createChip(name, name);
                if (chip == null) {
                    continue;
                }
                sortGroup.addView(chip);
                if (name.equalsIgnoreCase(sort)) {
                    chip.setChecked(true);
                }
            }
        }

        /**
         * When no chip is checked, getCheckedChipId returns View.NO_ID and the lookup yields null.
         * getTag then throws, the catch swallows it and platform keeps its previous value.
         */
        private void initPlatformGroup() {
            platformGroup = findViewById(R.id.chip_group_platform);
            platformGroup.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(ChipGroup group, int checkedId) {
                    DialogHelper.refreshChipGroup(group);
                    try {
                        View checkedChip = group.findViewById(group.getCheckedChipId());
                        platform = (String) checkedChip.getTag();
                    } catch (Exception | Error e) {
                    }
                }
            });
        }

        /**
         * Same as the platform group: an empty selection leaves genre unchanged through the
         * swallowed exception.
         */
        private void initGenreGroup() {
            genreGroup = findViewById(R.id.chip_group_genre);
            genreGroup.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(ChipGroup group, int checkedId) {
                    DialogHelper.refreshChipGroup(group);
                    try {
                        View checkedChip = group.findViewById(group.getCheckedChipId());
                        genre = (String) checkedChip.getTag();
                    } catch (Exception | Error e) {
                    }
                }
            });
        }

        /**
         * favoriteOnly is true only while the chip_favorite_only chip is checked. Every other
         * state, including no chip checked, means all games.
         */
        private void initFavoriteGroup() {
            favoriteGroup = findViewById(R.id.chip_group_favorite);

            favoriteGroup.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(ChipGroup group, int checkedId) {
                    DialogHelper.refreshChipGroup(group);
                    favoriteOnly = group.getCheckedChipId() == R.id.chip_favorite_only;
                }
            });

            // 初始化选项
            favoriteGroup.check(favoriteOnly ? R.id.chip_favorite_only : R.id.chip_favorite_all);
        }

        /**
         * Same as the platform group: an empty selection leaves sort unchanged.
         */
        private void initSortGroup() {
            sortGroup = findViewById(R.id.chip_group_sort);

            sortGroup.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(ChipGroup group, int checkedId) {
                    DialogHelper.refreshChipGroup(group);
                    try {
                        View checkedChip = group.findViewById(group.getCheckedChipId());
                        sort = (String) checkedChip.getTag();
                    } catch (Exception | Error e) {
                    }
                }
            });
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.popup_filter_game;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            Logger.debug("FilterGamePopupView onCreate");

            this.initFavoriteGroup();
            this.initPlatformGroup();
            this.initSortGroup();
            this.initGenreGroup();

            // 确认按钮：关闭弹窗
            findViewById(R.id.btn_confirm).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameFilterPopupView.this.dismiss();
                }
            });
        }

        @Override
        protected void onDismiss() {
            super.onDismiss();
            Logger.debug("FilterGamePopupView onDismiss");
        }

        @Override
        protected void onShow() {
            super.onShow();
            Logger.debug("FilterGamePopupView onShow");
        }
    }

    private void dismissLoadingPopup() {
        if (loadingPopup != null && loadingPopup.isShow()) {
            try {
                loadingPopup.dismiss();
            } catch (Exception | Error e) {
            }
        }
    }

    /**
     * The first call builds the popup, shows it and starts loading chip data. Later calls only
     * reshow it if it is hidden, so the chips are loaded and added only once.
     */
    private void showFilterPopup() {
        if (filterPopup == null)
        {
            // The callback reads filterPopup on dismissal, and that field is set by this same
            // assignment. This works because dismissal happens after show() has returned.
            filterPopup = (GameFilterPopupView) new PopupFactory.Builder(this)
                    .atView(binding.toolbar)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onCreated(BasePopupView popupView) {
                        }

                        @Override
                        public boolean onBackPressed(BasePopupView popupView) {
                            return false;
                        }

                        @Override
                        public void beforeShow(BasePopupView popupView) {
                        }

                        @Override
                        public void onKeyBoardStateChanged(BasePopupView popupView, int offset) {
                        }

                        @Override
                        public void onShow(BasePopupView popupView) {
                        }

                        // This runs on every dismissal the popup reports, so closing the popup
                        // without changes still shows the loading popup and reloads the list. The
                        // games observer hides the loading popup again.
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            // 筛选后重新加载视图数据
                            showLoadingPopup();
                            // The argument order is genre, platform, favorite flag, sort. Empty
                            // strings mean no restriction.
                            viewModel.filter(
                                    filterPopup.currentGenre(),
                                    filterPopup.currentPlatform(),
                                    filterPopup.favoriteOnly,
                                    filterPopup.currentSort()
                            );
                        }

                        @Override
                        public void beforeDismiss(BasePopupView popupView) {
                        }

                        @Override
                        public void onClickOutside(BasePopupView popupView) {
                        }
                    })
                    .asCustom(new GameFilterPopupView(this))
                    .show();

            // The three lists are read on the disk executor. The chips are then added on the main
            // thread, because views may only be changed there.
            AppExecutors.getInstance().diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    final List<String> platforms = viewModel.getPlatforms();
                    final List<String> genres = viewModel.getGenres();
                    final List<String> sorts = viewModel.getSorts();

                    AppExecutors.getInstance().mainThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            filterPopup.addPlatformChips(platforms);
                            filterPopup.addGenreChips(genres);
                            filterPopup.addSortChips(sorts);
                        }
                    });
                }
            });
        }
        else if (!filterPopup.isShow())
        {
            filterPopup.show();
        }
    }

    /**
     * Any earlier loadingPopup reference is overwritten without being dismissed, so only the
     * latest popup can be closed by dismissLoadingPopup.
     */
    private void showLoadingPopup() {
        loadingPopup = DialogHelper.showLoading(this, true);
    }

    /**
     * On completion, removal or deletion, the download is handed to the adapter so it can refresh
     * the matching game.
     */
    private final FetchListener fetchListener = new FetchListenerAdapter() {
        @Override
        public void onCompleted(Download download) {
            adapter.updateDownload(download);
            Logger.debug("GameListActivity FetchListener onCompleted");
        }

        @Override
        public void onRemoved(Download download) {
            adapter.updateDownload(download);
            Logger.debug("GameListActivity FetchListener onRemoved");
        }

        @Override
        public void onDeleted(Download download) {
            adapter.updateDownload(download);
            Logger.debug("GameListActivity FetchListener onDeleted");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String console = getIntent().getStringExtra("extra_console");
        if (TextUtils.isEmpty(console)) {
            finish();
            return;
        }

        // Shown before the layout is inflated. It stays up until the first games value reaches the
        // observer.
        showLoadingPopup();

        binding = DataBindingUtil.setContentView(this, R.layout.abc_arp_activity_game_list);

        DialogHelper.setupToolbar(this, binding.toolbar, true);
        setTitle(TitleHelper.getConsoleTitle(console));

        viewModel = ViewModelProviders.of(this).get(GameListViewModel.class);
        viewModel.init(console);

        // The observer is registered before the adapter exists, and the null check on the adapter
        // covers a value delivered before it is assigned.
        viewModel.games.observe(this, new Observer<GameList>() {
            @Override
            public void onChanged(GameList list) {
                updateGameList(list);
            }

            private void updateGameList(GameList list) {
                dismissLoadingPopup();
                // The message appears only after the filter popup has been created. An empty
                // initial list therefore shows just the empty recycler, and after filtering the
                // message names the current platform and genre, with "" standing for all.
                if ((list == null || list.isEmpty()) && filterPopup != null) {
                    binding.emptyText.setVisibility(View.VISIBLE);
                    binding.emptyText.setText(
                            getString(R.string.no_game_found,
                                    filterPopup.currentPlatform(),
                                    filterPopup.currentGenre()));
                } else {
                    binding.emptyText.setVisibility(View.GONE);
                }

                if (adapter != null) {
                    adapter.setGames(list);
                }
            }
        });

        adapter = new GameListAdapter();
        adapter.setActivity(this);
        binding.recyclerView.setAdapter(adapter);

        // Scrolls back to the top after removals, and after moves whose target is not the first
        // row, so results from a new filter start at the beginning. Scroll failures are swallowed.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                Logger.debug("GameListActivity AdapterDataObserver onItemRangeMoved fromPosition = " + fromPosition + " toPosition = " + toPosition + " itemCount = " + itemCount);
                if (toPosition != 0) {
                    try {
                        binding.recyclerView.scrollToPosition(0);
                    } catch (Exception | Error e) {
                    }
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                Logger.debug("GameListActivity AdapterDataObserver onItemRangeRemoved positionStart = " + positionStart + " itemCount = " + itemCount);
                try {
                    binding.recyclerView.scrollToPosition(0);
                } catch (Exception | Error e) {
                }
            }
        });

        NoticeUtils.show(this, getString(R.string.game_list_notice), 2);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_game_list, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        // Errors while building or showing the filter popup are swallowed, so the tap just does
        // nothing.
        if (id == R.id.action_filter) {    // 筛选
            try {
                showFilterPopup();
            } catch (Exception | Error e) {
            }
        } else if (id == R.id.action_search) {    // 搜索
            // The search screen receives the same extra key that this screen reads in onCreate.
            startActivity(new Intent(this, ARP88SearchActivity.class).putExtra("extra_console", viewModel.console));
        }
        // Filter and search also fall through to the superclass result. Only home returns true
        // directly.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the listener in onPause pairs with adding it in onResume, so adapter updates
        // happen only while the screen is in the foreground.
        FetchHolder.instance.getDefaultInstance().removeListener(fetchListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FetchHolder.instance.getDefaultInstance().addListener(fetchListener);
        // Rebinds every row after resuming, because download events that arrived while paused were
        // not delivered to the adapter.
        adapter.notifyDataSetChanged();

        // The prompt banner is hidden when TitleHelper reports it is disabled. Its visibility and
        // click handler are refreshed on every resume.
        binding.promptView.setVisibility(TitleHelper.isPromptDisabled(this) ? View.GONE : View.VISIBLE);
        binding.promptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TitleHelper.openPrompt(view.getContext());
            }
        });
    }
}
