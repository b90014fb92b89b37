/*
 * Shows a full-screen page holding a long block of privacy policy and terms-of-use text, with an
 * image view and a spacer text view sized from the screen width. onCreate sets up the window,
 * inflates lay_privacy, sizes the iGoBack image view and the tTopBuffer text view to a tenth of
 * the display width, and attaches a PrivacyActBackClick listener to the image view. It then puts
 * the full text into the layout's text view. The system back button goes through onBackPressed,
 * which keeps the default behaviour and then swaps in custom slide animations. Nothing is stored
 * in fields, so every new instance rebuilds all of this from scratch.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.listeners.PrivacyActBackClick;

import com.silvermoonapps.luvlingualearnczech.R;

/**
 * Activity with no fields of its own: all view setup is local to onCreate, and the only other
 * override changes how the screen animates away when back is pressed.
 */
public class PrivacyAct extends Activity {

    @Override
    public void onBackPressed(){
        // The default Activity back handling finishes the activity, so the transition override has
        // to come after this call to affect that exit.
        super.onBackPressed();
        // Android applies overridePendingTransition to the transition just started by the finish
        // above. The first argument is the enter animation for the screen being revealed and the
        // second is the exit animation for this one. Swapping the two resources reverses which
        // screen uses which animation.
        overridePendingTransition(R.anim.slidein_left,R.anim.slideout_right);
    }

    @Override
	public void onCreate(Bundle savedInstanceState){
		// The Activity base class must run its own onCreate first; skipping this call makes the
		// framework throw when the activity starts.
		super.onCreate(savedInstanceState);
        // visibility_x is passed as the mask argument of setFlags below. setFlags(flags, mask)
        // only changes the window flag bits that are also set in mask. So whether FLAG_FULLSCREEN
        // is actually switched on depends on this value covering that flag's bit, and changing the
        // number changes which flags the call can alter.
        int visibility_x = 1024;
        // Window features have to be requested before setContentView; calling requestWindowFeature
        // after content has been set throws an AndroidRuntimeException.
        requestWindowFeature (Window.FEATURE_NO_TITLE);
        // Done before the layout is inflated, so the window flags are already in place when the
        // content view is attached.
        getWindow().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN, visibility_x);
        // The width is in physical pixels and the division is integer division, so the result is
        // truncated. A 1080-pixel-wide display gives 108, and a 1085-pixel display also gives 108.
        // The value is recomputed on every creation, so rotating the device re-sizes the views
        // from the new width.
        int tenth = getResources().getDisplayMetrics().widthPixels / 10;
		// All findViewById lookups below depend on this inflation; called before it, they would
		// return null and the casts and layout-param changes would fail.
		setContentView(R.layout.lay_privacy);
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.rLayout);
        // Each cast must match the view type declared for that id in lay_privacy, otherwise a
        // ClassCastException is thrown here at start-up.
        ImageView iGoBack = (ImageView) findViewById(R.id.iGoBack);
        TextView tTopBuffer = (TextView) findViewById(R.id.tTopBuffer);
        // This is the view that receives the whole legal text at the end of onCreate.
        TextView tvContent = (TextView)findViewById(R.id.textView);
        // requestLayout only schedules a layout pass, so calling it before the parameters change
        // still works. Because onCreate runs before the first measure, the height and width
        // written next are the ones used when the view is first laid out.
        iGoBack.requestLayout();
        // The layout params object is changed in place rather than replaced, so any other
        // attributes from the XML stay as declared. Height and width are both set to tenth, making
        // the image a square, for example 108 by 108 on a 1080-pixel-wide screen.
        iGoBack.getLayoutParams().height = tenth;
        iGoBack.getLayoutParams().width = tenth;
        // Same scheduling as for iGoBack: the sizes below are read at the first layout pass.
        tTopBuffer.requestLayout();
        // tTopBuffer gets exactly the same square size as iGoBack, so both scale together with
        // screen width. Editing only one of these pairs makes the two views differ in size.
        tTopBuffer.getLayoutParams().height = tenth;
        tTopBuffer.getLayoutParams().width = tenth;
        // The listener receives this activity instance as its only constructor argument. What
        // happens on a click is decided inside PrivacyActBackClick, not here, so onBackPressed's
        // slide animation applies only to the system back button unless that class does the same.
        iGoBack.setOnClickListener(new PrivacyActBackClick(PrivacyAct.this));
		// Declared and then assigned in the next statement; it holds the full text shown on the
		// page.
		String english_string;
		// The whole text is one inline string built by concatenating line literals, each ending in
		// "\n". A TextView shows "\n" as a line break, so every literal becomes its own line and
		// each bare "\n" literal adds a blank line between sections. Headings are plain upper-case
		// lines, and list items start with a ▲ character followed by spaces, so all layout of the
		// text comes from these characters alone. Text is not taken from string resources, so it
		// is the same whatever the device language.
		english_string = "PRIVACY POLICY\n" +
			"\n" +
			"INTRODUCTION\n" +
			"Polyglotta [Polyglotta Limited] (we, us, our) complies with the New Zealand Privacy Act 1993 (the Act) when dealing with personal information.  Personal information is information about an identifiable individual (a natural person).\n" +
			"This policy sets out how we will collect, use, disclose and protect your personal information.\n" +
			"This policy does not limit or exclude any of your rights under the Act.  If you wish to seek further information on the Act, see www.privacy.org.nz.\n" +
			"\n" +
			"CHANGES TO THIS POLICY\n" +
			"We may change this policy by uploading a revised policy onto the website.  The change will apply from the date that we upload the revised policy.\n" +
			"\n" +
			"WHO DO WE COLLECT YOUR PERSONAL INFORMATION FROM\n" +
			"\n" +
			"Polyglotta does not collect or use any personal information in this app.\n" +
			"The ads supplier (Google AdMob) might use information for the purposes of serving ads in this app.\n" +
			"\n" +
			"We collect personal information about you from:\n" +
			"▲         you, when you provide that personal information to us, including via the website and any related service, through any registration or subscription process, through any contact with us (e.g. telephone call or email), or when you buy or use our services and products\n" +
			"▲         third parties where you have authorised this or the information is publicly available. \n" +
			"If possible, we will collect personal information from you directly. \n" +
			"\n" +
			"HOW WE USE YOUR PERSONAL INFORMATION\n" +
			"We will use your personal information: \n" +
			"▲         to verify your identity\n" +
			"▲         to provide services and products to you\n" +
			"▲         to market our services and products to you, including contacting you electronically (e.g. by email for this purpose)\n" +
			"▲         to improve the services and products that we provide to you\n" +
			"▲         to respond to communications from you, including a complaint\n" +
			"▲         to conduct research and statistical analysis (on an anonymised basis)\n" +
			"▲         to protect and/or enforce our legal rights and interests, including defending any claim\n" +
			"▲         for any other purpose authorised by you or the Act.]\n" +
			"\n" +
			"DISCLOSING YOUR PERSONAL INFORMATION\n" +
			"We may disclose your personal information to: \n" +
			"▲         another company within our group\n" +
			"▲         any business that supports our services and products, including any person that hosts or maintains any underlying IT system or data centre that we use to provide the website or other services and products. Including the Google Play Store (Google) & the App Store (Apple).\n" +
			"▲         other third parties (for anonymised statistical information)\n" +
			"▲         a person who can require us to supply your personal information (e.g. a regulatory authority)\n" +
			"▲         any other person authorised by the Act or another law (e.g. a law enforcement agency)\n" +
			"▲         any other person authorised by you.\n" +
			"\n" +
			"[A business that supports our services and products may be located outside New Zealand.  This may mean your personal information is held and processed outside New Zealand.] \n" +
			"\n" +
			"PROTECTING YOUR PERSONAL INFORMATION\n" +
			"We will take reasonable steps to keep your personal information safe from loss, unauthorised activity, or other misuse.\n" +
			"\n" +
			"ACCESSING AND CORRECTING YOUR PERSONAL INFORMATION\n" +
			"Subject to certain grounds for refusal set out in the Act, you have the right to access your readily retrievable personal information that we hold and to request a correction to your personal information.  Before you exercise this right, we will need evidence to confirm that you are the individual to whom the personal information relates.\n" +
			"In respect of a request for correction, if we think the correction is reasonable and we are reasonably able to change the personal information, we will make the correction.  If we do not make the correction, we will take reasonable steps to note on the personal information that you requested the correction.\n" +
			"If you want to exercise either of the above rights, email us at support@polyglotta.example.  Your email should provide evidence of who you are and set out the details of your request (e.g. the personal information, or the correction, that you are requesting).\n" +
			"We may charge you our reasonable costs of providing to you copies of your personal information or correcting that information.\n" +
			"\n" +
			"INTERNET USE\n" +
			"While we take reasonable steps to maintain secure internet connections, if you provide us with personal information over the internet, the provision of that information is at your own risk.\n" +
			"If you follow a link on our website to another site, the owner of that site will have its own privacy policy relating to your personal information.  We suggest you review that site’s privacy policy before you provide personal inform\n" +
			"\n" +
			"\n" +
			"\n" +
			"TERMS OF USE\n" +
			"\n" +
			"SERVICES\n" +
			"This app allows you to use the Services available in this app. You shall not use the services for any illegal aims.\n" +
			"We may, at our sole discretion, set fees for using this app for you. We may, at our sole discretion, at any time change any fees.\n" +
			"We may use certified payment systems, which also may have their commissions. Such commissions may be implied on you when you choose a particular payment system. Detailed information about commissions of such payment systems may be found on their apps.\n" +
			"\n" +
			"THIRD PARTY SERVICES\n" +
			"This app may include links to other apps, applications, and platforms (hereinafter the \"Linked Sites\").\n" +
			"We do not control the Linked Sites, and shall not be responsible for the content and other materials of the Linked Sites. We make these links available to you for providing the functionality or services on this app.\n" +
			"\n" +
			"PROHIBITED USES AND INTELLECTURAL PROPERTY\n" +
			"We grant you a non-transferable, non-exclusive, revocable license to access and use this app on one device in accordance with the Terms. You shall not use this app for unlawful or prohibited purpose. You may not use this app in a way that may disable, damage, or interfere with this app.\n" +
			"All content present in this app includes text, code, graphics, logos, images, audio, sound files, compilation, software used in this app (hereinafter and hereinbefore the \"Content\"). The Content is the property of Polyglotta or its contractors and protected by intellectual property laws that protect such rights. You agree to use all copyright and other proprietary notices or restrictions contained in the Content and you are prohibited from changing the Content.\n" +
			"You may not publish, transmit, modify, reverse engineer, participate in the transfer, or create and sell derivative works, or in any way use any of the Content. Your enjoyment of this app shall not entitle you to make any illegal and disallowed use of the Content, and in particular you shall not change proprietary rights or notices in the Content. You shall use the Content only for your personal and non-commercial use. We do not grant you any licenses to the intellectual property of Polyglotta.\n" +
			"\n" +
			"DISCLAIMER OF CERTAIN LIABILITIES\n" +
			"The information available via this app may include typographical errors or inaccuracies. We shall not be liable for these inaccuracies and errors.\n" +
			"We make no representations about the availability, accuracy, reliability, suitability, and timeliness of the Content contained on and services available in this app. To the maximum extent allowed by the applicable law, all such Content and services are provided on the \"as is\" basis. We disclaim all warranties and conditions regarding this Content and services, including warranties and provisions of merchantability, fitness for a certain purpose.\n" +
			"To the maximum extent permitted by the applicable law, in no event shall we be liable for any direct, indirect, incidental, consequential, special, punitive damages including, but not limited to, damages for loss of enjoyment, data or profits, in the connection with the enjoyment or execution of this app in the context of the inability or delay to enjoy this app or its services, or for any Content of this app, or otherwise arising out of the enjoyment of this app, based on contract and non-contract liability or other reason.\n" +
			"If the exclusion or limitation of liability for damages, whether consequential or incidental, are prohibited in a particular case, the exclusion or limitation of liability shall not apply to you.\n" +
			"\n" +
			"INDEMNIFICATION\n" +
			"You agree to indemnify, defend and hold harmless Polyglotta, its managers, directors, employees, agents, and third parties, for any costs, losses, expenses (including attorneys' fees), liabilities regarding or arising out of your enjoyment of or inability to enjoy this app or its services and our services and products, your violation of the Terms or your violation of any rights of third parties, or your violation of the applicable law. We may assume the exclusive defense and you shall cooperate with us in asserting any available defenses.\n" +
			"\n" +
			"TERMINATION AND ACCESS RESTRICTION\n" +
			"We may terminate your access and account to this app and its related services or any part at any time, without notice, in case of your violation of the Terms.\n" +
			"\n" +
			"MISCELLANEOUS\n" +
			"The governing law of the Terms shall be the substantive laws of New Zealand where Polyglotta is set up, except the conflict of laws rules. You shall not use this app in jurisdictions that do not give effect to all provisions of the Terms.\n" +
			"No joint venture, partnership, employment, or agency relationship shall be implied between you and Polyglotta as a result of the Terms or use of this app.\n" +
			"Nothing in the Terms shall be a derogation of our right to comply with governmental, court, police, and law enforcement requests or requirements regarding your enjoyment of this app.\n" +
			"If any part of the Terms is determined to be void or unenforceable in accordance with applicable law then the void or unenforceable clauses will be deemed superseded by valid and enforceable clauses shall be similar to the original version of the Terms and other parts and sections of the Terms shall be applicable to you and Polyglotta.\n" +
			"The Terms constitute the entire agreement between you and Polyglotta regarding the enjoyment of this app and the Terms supersede all prior or communications and offers, whether electronic, oral or written, between you and Polyglotta.\n" +
			"We and our affiliates shall not be liable for a failure or delay to fulfill our obligations where the failure or delay results from any cause beyond Company's reasonable control, including technical failures, natural disasters, blockages, embargoes, riots, acts, regulation, legislation, or orders of government, terroristic acts, war, or any other force outside of Polyglotta's control.\n" +
			"In case of controversies, demands, claims, disputes, or causes of action between Polyglotta and you relating to this app or other related issues, or the Terms, you and Polyglotta agree to attempt to resolve such controversies, demands, claims, disputes, or causes of action by good faith negotiation, and in case of failure of such negotiation, exclusively through the courts of the New Zealand where Polyglotta is set up.\n" +
			"\n" +
			"COMPLAINTS\n" +
			"We are committed to resolve any complaints about our collection or use of your personal data. If you would like to make a complaint regarding this Privacy Policy and Terms or our practices in relation to your personal data, please contact us through this app. We will reply to your complaint as soon as we can and in any event, within 30 days. We hope to resolve any complaint brought to our attention, however if you feel that your complaint has not been adequately resolved, you reserve the right to contact your local data protection supervisory authority.\n" +
			"\n" +
			"CONTACT INFORMATION\n" +
			"We welcome your comments or questions about our Privacy Policy and Terms. You may contact us through the contact information available in this app.\n" +
			"\n" +
			"Copyright © 2013 Polyglotta Limited. All Rights Reserved.\n";
		// The text is set once during creation. If the activity is recreated, for example on
		// rotation, onCreate runs again and sets the same string anew; nothing is kept between
		// instances.
		tvContent.setText(english_string);
	}
}
