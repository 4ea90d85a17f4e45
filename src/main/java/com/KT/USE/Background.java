/*
 * Shows the main menu screen, whose six buttons all share one click listener that branches on the
 * clicked view's id. The first three buttons open SelectMenu with a caller tag, a background
 * image, a list of labels and a menu number. The fourth opens a map screen with fixed coordinates,
 * the fifth opens a search screen with a layout resource, and the sixth opens a web page outside
 * the app. The Back key is caught so that leaving the app needs a confirmation first.
 */
package com.KT.USE;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.KT.USE.icon4.GoogleMapShow;
import com.KT.USE.icon5.SearchQuery;

public class Background extends Activity {

    Context context;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.background_type1);

        // Each lookup assumes the id exists in background_type1; if it is missing, findViewById
        // returns null and the next line throws.
        Button menu1 = (Button) findViewById(R.id.menu1);
        menu1.setOnClickListener(mClickListener);

        Button menu2 = (Button) findViewById(R.id.menu2);
        menu2.setOnClickListener(mClickListener);

        Button menu3 = (Button) findViewById(R.id.menu3);
        menu3.setOnClickListener(mClickListener);

        Button menu4 = (Button) findViewById(R.id.menu4);
        menu4.setOnClickListener(mClickListener);

        Button menu5 = (Button) findViewById(R.id.menu5);
        menu5.setOnClickListener(mClickListener);

        Button menu6 = (Button) findViewById(R.id.menu6);
        menu6.setOnClickListener(mClickListener);

    }

    /**
     * The listener is a field initializer, so it is already built when onCreate registers it on
     * the buttons.
     */
    View.OnClickListener mClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.menu1:
                String[] strList1 = {"인사말","교육지표","기구안내","청사안내"};
                // Menus 1 to 3 differ only in their labels, drawable and MenuNum, which SelectMenu
                // receives as the extras "Menu" and "MenuNum".
                Intent first = new Intent(Background.this, SelectMenu.class);
                first.putExtra("Caller","Background");
                first.putExtra("BackImg",R.drawable.sub_main_1);
                first.putExtra("Menu",strList1);
                first.putExtra("MenuNum",1);
                startActivity(first);
                break;
            case R.id.menu2:
                String[] strList2 = {"공지사항","시험소식"};
                Intent second = new Intent(Background.this, SelectMenu.class);
                second.putExtra("Caller","Background");
                second.putExtra("BackImg",R.drawable.sub_main_2);
                second.putExtra("Menu",strList2);
                second.putExtra("MenuNum",2);
                startActivity(second);
                break;
            case R.id.menu3:
                String[] strList3 = {"부서안내","직원검색","지원청검색"};
                Intent third= new Intent(Background.this, SelectMenu.class);
                third.putExtra("Caller","Background");
                third.putExtra("BackImg",R.drawable.sub_main_3);
                third.putExtra("Menu",strList3);
                third.putExtra("MenuNum",3);
                startActivity(third);
                break;
            case R.id.menu4:
                // 지도 보기
                Intent i = new Intent(Background.this, GoogleMapShow.class);
                i.putExtra("Url", "");
                i.putExtra("CoorY", "35.562569");  
                i.putExtra("CoorX", " 129.302443");
                i.putExtra("BackImg", R.drawable.backimg1);
                startActivity(i);
                break;
            case R.id.menu5:
                // 검색
                Intent i2 = new Intent(Background.this, SearchQuery.class);
                i2.putExtra("BackImg", R.drawable.backimg1);
                i2.putExtra("Caller", "Background");
                i2.putExtra("LayoutXml", R.layout.two_subtitle);
                startActivity(i2);
                break;
            case R.id.menu6:
                // URL을 브라우져로 띄워줌.
                Intent intent3 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://mnews.example/m3"));
                startActivity(intent3);
                break;                
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode)
        {
        case KeyEvent.KEYCODE_BACK: // 이전버튼이벤트
            // 어플리케이션 종료 확인 다이얼로그를 띄움
            new AlertDialog.Builder(this).setTitle("종료확인").setMessage("어플을 종료하시겠습니까?").setPositiveButton("예", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                    // After finishing this screen, starting the HOME category brings the launcher
                    // to the front instead of a previous screen.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }).setNegativeButton("아니오", null).show();

            // Returning true consumes Back, so the default handling never finishes the activity on
            // its own.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
